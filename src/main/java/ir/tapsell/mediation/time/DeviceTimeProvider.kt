package ir.tapsell.mediation.time

/**
 * The device's own clock, handed to the report and event managers.
 */
class DeviceTimeProvider

/**
 * One instance, created with the holder and returned by every get() call.
 */
object DeviceTimeProviderHolder {
    private val instance = DeviceTimeProvider()

    @JvmStatic
    fun get(): DeviceTimeProvider = instance
}
