/*
 * Callable that removes an ad id's entry from the holder's id map.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdIdRemover(private val holder: AdStateHolder) : (String) -> Unit {
    override fun invoke(adId: String) {
        holder.idMap.remove(adId)
    }
}
