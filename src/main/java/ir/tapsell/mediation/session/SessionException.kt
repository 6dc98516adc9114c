package ir.tapsell.mediation.session

/**
 * A session-flow error; details are logged along with it.
 */
class SessionException(message: String, vararg val details: Pair<String, Any?>) : Exception(message)
