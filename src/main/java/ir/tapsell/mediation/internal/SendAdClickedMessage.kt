package ir.tapsell.mediation.internal

import ir.tapsell.mediation.di.MediatorComponent

/**
 * Tells the Unity game object that the ad was clicked.
 */
internal class SendAdClickedMessage(private val component: MediatorComponent, private val adId: String) : () -> Unit {
    /**
     * The message name must match the method on the Unity side.
     */
    override fun invoke() = component.unityCommunicator().sendMessageToUnity("OnAdClicked", adId)
}
