package ir.tapsell.mediation.core.network

/**
 * On a service method: send only the standard headers listed in [only] (none by default).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoStandardHeaders(val only: Array<Info> = []) {
    enum class Info { SdkVersion, Platform, UserId }
}

object DefaultHeaderInfo {
    /**
     * Holds every Info value, so a new enum entry joins it.
     */
    val defaultSet = NoStandardHeaders.Info.values().toSet()
}
