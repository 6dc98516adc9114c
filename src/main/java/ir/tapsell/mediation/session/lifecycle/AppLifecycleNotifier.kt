package ir.tapsell.mediation.session.lifecycle

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

/**
 * Carries the names of resumed and paused activities to the session handlers.
 */
class AppLifecycleNotifier {
    /**
     * Carries activity names; subscribers only receive names sent after they subscribe.
     */
    val resumeRelay = PublishRelay<String>()
    val pauseRelay = PublishRelay<String>()
}
