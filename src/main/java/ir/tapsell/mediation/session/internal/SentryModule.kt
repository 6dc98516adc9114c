package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.internal.ComponentRegistry

/**
 * Builds the provider that adds the session count to error reports.
 */
internal object SentryModule {
    /**
     * Builds a new provider each call; ComponentRegistry.sentryComponent must already be set.
     */
    fun sessionDataProvider(): SessionCountDataProvider = SessionCountDataProvider(
        SessionFlowFactory.sessionProvider().sessionIdProvider,
        ComponentRegistry.sentryComponent.sentry()
    )
}
