/*
 * Removes an ad id's entry from a private map, on the CPU executor, each time that ad is
 * destroyed.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.cpuExecutor

internal class AdIdCleaner(adStateNotifier: AdStateNotifier) {

    private val adIds = mutableMapOf<String, Any>()

    init {
        adStateNotifier.onDestroy {
            cpuExecutor { adIds.remove(it) }
        }
    }
}
