package ir.tapsell.mediation.session

import ir.tapsell.mediation.session.internal.SessionProvider

/**
 * The app's session as other parts see it; built over the shared session flow.
 */
class Session internal constructor(private val sessionFlow: SessionProvider)
