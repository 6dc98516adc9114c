/*
 * Data class for an ended session: id, number, names and duration in milliseconds.
 */
package ir.tapsell.mediation.session

data class SessionStop(val id: String, val number: Int, val names: List<String>, val durationMs: Long)
