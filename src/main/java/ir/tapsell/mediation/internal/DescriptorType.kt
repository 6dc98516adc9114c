package ir.tapsell.mediation.internal

/**
 * The parts the start looks for, one entry per part.
 */
internal enum class DescriptorType(val descriptor: MediationComponentDescriptor) {
    Core(MediationComponentDescriptor("Core", "ir.tapsell.mediation.core.internal.init.CoreInitializer", emptyList(), "")),
}
