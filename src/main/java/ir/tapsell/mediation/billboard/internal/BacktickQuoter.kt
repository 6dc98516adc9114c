/*
 * Wraps text in backticks, turning id into `id`.
 */
package ir.tapsell.mediation.billboard.internal

internal object BacktickQuoter : (String) -> String {
    override fun invoke(text: String) = "`$text`"
}
