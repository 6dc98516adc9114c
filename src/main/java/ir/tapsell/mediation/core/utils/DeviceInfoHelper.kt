/*
 * Reads device and screen facts from Build, the app's resources and the default locale. Every
 * getter reads afresh, and nothing is cached.
 */
package ir.tapsell.mediation.core.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import java.util.Locale

/**
 * Facts about the device and its screen.
 */
class DeviceInfoHelper(private val context: Context) {
    val deviceBrand: String get() = Build.BRAND
    val deviceModel: String get() = Build.MODEL
    val deviceManufacturer: String get() = Build.MANUFACTURER
    val deviceBoard: String get() = Build.BOARD
    val deviceProductName: String get() = Build.PRODUCT
    val deviceDesignName: String get() = Build.DEVICE
    val deviceDisplayName: String get() = Build.DISPLAY
    val bootloaderVersion: String get() = Build.BOOTLOADER
    /**
     * The first supported ABI is the preferred one; an empty list gives an empty string.
     */
    val cpuAbi: String get() = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()
    val screenDensity: Int get() = context.resources.displayMetrics.densityDpi

    val screenLayoutSize: String
        get() = when (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "normal"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
            else -> "undefined"
        }

    fun getOSVersionCode(): Int = Build.VERSION.SDK_INT

    fun getDeviceLanguage(): String = Locale.getDefault().language

    /**
     * The size is taken in pixels from the current display metrics and is read again on each call.
     */
    fun getScreenSize(): Point = context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
}
