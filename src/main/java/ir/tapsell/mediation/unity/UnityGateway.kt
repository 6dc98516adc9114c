package ir.tapsell.mediation.unity

import android.app.Activity
import com.unity3d.player.UnityPlayer

/**
 * The Unity game object the SDK's messages go to.
 */
class UnityGateway(val gameObject: String) {
    /**
     * Null when Unity has no current activity.
     */
    fun currentActivity(): Activity? = UnityPlayer.currentActivity
}

object UnityGatewayProvider {
    private var instance: UnityGateway? = null

    /**
     * The game object name is fixed; the first call builds the gateway and later calls reuse it.
     */
    fun get(): UnityGateway = instance ?: UnityGateway("TapsellMediation").also { instance = it }
}
