/*
 * Sets a SessionEndDetectorTask's session provider and app state from SessionFlowFactory and
 * AppStateFactory. SessionComponentImpl.inject delegates to this object.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.utils.common.di.FieldsInjector
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

internal object SessionFieldsInjector : FieldsInjector<SessionEndDetectorTask> {

    override fun inject(instance: SessionEndDetectorTask) {
        instance.sessionProvider = SessionFlowFactory.sessionProvider()
        instance.appState = AppStateFactory.appState()
    }

}
