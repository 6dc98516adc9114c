/*
 * Tag strings for session and activity log lines.
 */
package ir.tapsell.mediation.session.internal

internal object LogTags {
    const val SESSION = "Session"
    const val ACTIVITY = "Activity"
}
