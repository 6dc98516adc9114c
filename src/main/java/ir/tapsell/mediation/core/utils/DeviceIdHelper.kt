/*
 * Reads the device's ANDROID_ID from secure settings on each access; the value can be null.
 */
package ir.tapsell.mediation.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class DeviceIdHelper(private val context: Context) {
    val androidId: String?
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
