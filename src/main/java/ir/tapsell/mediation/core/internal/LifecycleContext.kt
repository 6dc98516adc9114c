/*
 * Pairs a CoreLifecycle with an Android Context and a mutable retryCount starting at zero;
 * ONE_SECOND is 1000 ms.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context

import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis

class LifecycleContext(
    val coreLifecycle: CoreLifecycle,
    val context: Context
) {
    var retryCount = 0

    companion object {
        val ONE_SECOND = millis(1000L)
    }
}
