package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.session.Session

/**
 * Lazily built single Session shared by every caller of get(); not synchronized, so concurrent
 * first calls could each build one.
 */
internal object SessionFactory : Provider<Session> {
    private lateinit var instance: Session

    override fun get(): Session {
        if (!::instance.isInitialized) {
            // Create a new instance if one does not already exist.
            instance = Session(sessionFlow = SessionFlowFactory.sessionProvider())
        }
        return instance
    }
}
