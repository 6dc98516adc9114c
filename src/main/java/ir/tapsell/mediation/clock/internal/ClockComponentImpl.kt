/*
 * Every call reads ClockProvider and ClockCoreComponentHolder at that moment. Both are filled by
 * ClockInitializer.preInitialize, which must run before any call.
 */
package ir.tapsell.mediation.clock.internal

import android.content.Context
import ir.tapsell.mediation.clock.TapsellClock
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.core.internal.TapsellStorage

internal class ClockComponentImpl : ClockComponent {
    override fun clock(): TapsellClock =
            ClockProvider.clock

    override fun tapsellStorage(): TapsellStorage =
            ClockCoreComponentHolder.coreComponent.tapsellStorage()

    override fun context(): Context =
            ClockCoreComponentHolder.coreComponent.context()
}
