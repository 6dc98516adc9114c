/*
 * Makes random UUID strings, a new one on each call.
 */
package ir.tapsell.mediation.core.utils.common

import java.util.UUID

object IdGenerator {
    fun generateId(): String = UUID.randomUUID().toString()
}
