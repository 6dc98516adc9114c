/*
 * Maps an integer to a precision type by ordinal; out-of-range values such as -1 or 4 give
 * UNKNOWN.
 */
package ir.tapsell.mediation.adnetwork.adapter

enum class RevenuePrecisionType {
    UNKNOWN,
    ESTIMATED,
    PUBLISHER_PROVIDED,
    PRECISE;

    companion object {
        @JvmStatic
        fun fromInt(value: Int): RevenuePrecisionType = values().getOrElse(value) { UNKNOWN }
    }
}
