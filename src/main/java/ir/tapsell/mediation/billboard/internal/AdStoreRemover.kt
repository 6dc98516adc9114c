/*
 * When invoked with an ad id, removes that ad's relay from the router's relay map.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdStoreRemover(private val store: AdStateRouter) : Function1<String, Unit> {
    override fun invoke(it: String) {
        store.relays.remove(it)
    }
}
