/*
 * Base exception for the SDK's errors, with an optional cause.
 */
package ir.tapsell.mediation.core.internal

open class TapsellException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
