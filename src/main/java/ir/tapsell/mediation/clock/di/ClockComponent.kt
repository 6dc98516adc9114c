/*
 * Module component that gives other modules the shared TapsellClock, the Core storage and the
 * application context.
 */
package ir.tapsell.mediation.clock.di

import android.content.Context
import ir.tapsell.mediation.clock.TapsellClock
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent

interface ClockComponent : TapsellModuleComponent {
    fun clock(): TapsellClock
    fun tapsellStorage(): TapsellStorage
    fun context(): Context
}
