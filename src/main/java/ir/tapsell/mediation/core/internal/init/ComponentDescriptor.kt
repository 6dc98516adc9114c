package ir.tapsell.mediation.core.internal.init

/**
 * A part the start looks for: its initializer class name and the parts it needs first.
 */
open class ComponentDescriptor(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String>,
    val gdprClass: String?
)
