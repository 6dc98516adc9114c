package ir.tapsell.mediation

/**
 * Constants of the Unity bridge.
 */
object UnityConstants {
    /**
     * This has the same name as the mediator's LogTag, so refer to it qualified as
     * UnityConstants.LogTag.
     */
    object LogTag {
        const val T_UNITY = "Unity"
    }
}
