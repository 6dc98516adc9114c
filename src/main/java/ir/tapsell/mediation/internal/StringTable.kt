package ir.tapsell.mediation.internal

/**
 * Texts of the generated code; each call carries its plain text, which is returned.
 */
internal object StringTable {
    fun text(index: Int, plainText: String, note: String): String = plainText
}
