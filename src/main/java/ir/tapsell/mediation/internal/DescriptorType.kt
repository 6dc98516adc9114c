/*
 * Gives each component its name, initializer class, the names of the components it depends on, and
 * a GDPR class name.
 */
package ir.tapsell.mediation.internal

/**
 * The parts the start looks for, one entry per part.
 */
internal enum class DescriptorType(val descriptor: MediationComponentDescriptor) {
    /**
     * Core depends on nothing, and every other entry names Core as a dependency. An empty last
     * argument means no GDPR class; only Admob and Legacy name one.
     */
    Core(MediationComponentDescriptor("Core", "ir.tapsell.mediation.core.internal.init.CoreInitializer", emptyList(), "")),
    Clock(MediationComponentDescriptor("Clock", "ir.tapsell.mediation.clock.ClockInitializer", listOf("Core"), "")),
    Sentry(MediationComponentDescriptor("Sentry", "ir.tapsell.mediation.sentry.SentryInitializer", listOf("Core"), "")),
    Session(MediationComponentDescriptor("Session", "ir.tapsell.mediation.session.SessionInitializer", listOf("Core", "Sentry"), "")),
    Mediator(MediationComponentDescriptor("Mediator", "ir.tapsell.mediation.internal.MediatorInitializer", listOf("Core"), "")),
    Tapsell(MediationComponentDescriptor("Tapsell", "ir.tapsell.mediation.billboard.BillboardInitializer", listOf("Core", "Mediator", "Sentry"), "")),
    Admob(MediationComponentDescriptor("Admob", "ir.tapsell.mediation.adapter.admob.AdmobInitializer", listOf("Core", "Mediator"), "ir.tapsell.mediation.adapter.admob.gdpr.AdmobGdprManager")),
    Legacy(MediationComponentDescriptor("Legacy", "ir.tapsell.mediation.adapter.legacy.LegacyInitializer", listOf("Core", "Mediator"), "ir.tapsell.mediation.adapter.legacy.gdpr.LegacyGdprManager")),
}
