/*
 * Data class pairing a session's id with its number.
 */
package ir.tapsell.mediation.session

data class SessionStart(val id: String, val number: Int)
