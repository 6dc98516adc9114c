package ir.tapsell.mediation.billboard.internal

/**
 * Holds the notifier together with an id-to-id map shared with AdIdRemover.
 */
internal class AdStateHolder(val adStateNotifier: AdStateNotifier) {

    val idMap = mutableMapOf<String, String>()
}
