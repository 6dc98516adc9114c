/*
 * Sends rewarded-ad lifecycle events to Unity as named messages that carry the ad id. Each
 * callback hands its work to cpuExecutor, so the calling thread only queues it. The communicator
 * is looked up from the mediator component when the message is sent.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.AdShowCompletionData

internal class UnityAdStateListener(
    private val component: MediatorComponent, private val adId: String
) : AdStateListener.Rewarded {
    override fun onAdClosed(completionState: AdShowCompletionState) {
        cpuExecutor {
            val communicator = component.unityCommunicator()
            // Closing is the only event here whose payload is JSON, which pairs the ad id with the
            // completion state.
            communicator.sendMessageToUnity(
                "OnAdClosed",
                communicator.toJson(
                    AdShowCompletionData::class.java,
                    AdShowCompletionData(adId, completionState)
                )
            )
        }
    }

    override fun onRewarded() {
        cpuExecutor {
            component.unityCommunicator()
                .sendMessageToUnity("OnUserRewarded", adId)
        }
    }

    override fun onAdImpression() {
        cpuExecutor {
            component.unityCommunicator()
                .sendMessageToUnity("OnAdImpression", adId)
        }
    }

    override fun onAdClicked() {
        cpuExecutor(SendAdClickedMessage(component, adId))
    }

    override fun onAdFailed(message: String) {
        cpuExecutor {
            // Failures go through a separate communicator method rather than a named message.
            component.unityCommunicator()
                .sendFailedShow(adId, message)
        }
    }


}
