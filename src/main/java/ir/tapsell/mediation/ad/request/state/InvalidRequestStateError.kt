/*
 * A Throwable carrying only a message, for invalid request states.
 */
package ir.tapsell.mediation.ad.request.state

class InvalidRequestStateError(message: String) : Throwable(message)
