/*
 * Invoked with an ad id, it calls every ready listener registered for that id and leaves them
 * registered; an id with no listeners does nothing.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdStateNotifyHandler(private val adStateNotifier: AdStateNotifier) : (String) -> Unit {

    override fun invoke(adId: String) {
        adStateNotifier.readyListeners[adId]?.forEach { it.invoke() }
    }
}
