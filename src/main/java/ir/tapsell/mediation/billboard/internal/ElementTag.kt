/*
 * Element key compared by its tag. ElementTag("close") prints Element(tag=close).
 */
package ir.tapsell.mediation.billboard.internal

internal data class ElementTag(private val tag: String) : ElementKey {
    override fun toString() = "Element(tag=$tag)"
}
