/*
 * Drops a destroyed ad's relay, so later completions for that id reach no one.
 */
package ir.tapsell.mediation.billboard.internal

internal class RelayRemover(private val registry: AdRelayRegistry) : Function1<String, Unit> {
    override fun invoke(it: String) {
        registry.relays.remove(it)
    }
}
