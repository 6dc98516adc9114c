/*
 * Sets up the clock module in two phases. preInitialize gets the Core component and stores it in
 * ClockCoreComponentHolder. It then builds a TapsellClock from that core's storage and config plus
 * a TrustedClock, and registers a ClockComponentImpl. postInitialize starts the clock through that
 * stored component, so it must run after preInitialize.
 */
package ir.tapsell.mediation.clock

import android.content.Context
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.clock.internal.ClockComponentImpl
import ir.tapsell.mediation.clock.internal.ClockCoreComponentHolder
import ir.tapsell.mediation.clock.internal.ClockProvider
import ir.tapsell.mediation.clock.internal.TapsellClockProvider
import ir.tapsell.mediation.clock.internal.TrustedClock
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer

class ClockInitializer : TapsellComponentInitializer() {

    private var clockComponent: ClockComponent? = null
    
    override fun preInitialize(context: Context) {
        // This is set first because the TapsellClockProvider below reads from the holder, and
        // ClockComponentImpl reads it on every call. Without Core, setup stops with an exception.
        ClockCoreComponentHolder.coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        ClockProvider.clock = TapsellClock(
            TapsellClockProvider(ClockCoreComponentHolder.coreComponent.tapsellStorage(), ClockCoreComponentHolder.coreComponent.tapsellConfig()),
            TrustedClock(context)
        )
        // The instance is kept in clockComponent and registered under the key "Clock" as
        // ClockComponent.
        ClockComponentImpl().also { clockComponent = it }
            .let { TapsellInternals.registerComponent("Clock", ClockComponent::class.java, it) }
    }

    override fun postInitialize(context: Context) {
        // Does nothing if preInitialize did not store a component.
        clockComponent?.clock()?.initialize()
    }
}
