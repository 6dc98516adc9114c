/*
 * Fires the relay registered for a completed ad id; ids with no relay are ignored.
 */
package ir.tapsell.mediation.billboard.internal

internal class RelayNotifier(private val registry: AdRelayRegistry) : Function1<String, Unit> {
    override fun invoke(adId: String) {
        registry.relays[adId]?.accept(Unit)
    }
}
