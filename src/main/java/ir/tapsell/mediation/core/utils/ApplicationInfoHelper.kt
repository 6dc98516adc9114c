/*
 * Reads the host app's version, manifest metadata, installer and visible packages through its
 * PackageManager.
 */
package ir.tapsell.mediation.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

/**
 * Facts about the host app.
 */
class ApplicationInfoHelper(private val context: Context) {
    /**
     * Looked up once, on first use, and shared by both version getters.
     */
    private val packageInfo by lazy { context.packageManager.getPackageInfo(context.packageName, 0) }

    fun getApplicationVersion(): String? = packageInfo.versionName

    /**
     * From API 28 the long version code is read; older releases only have the int field, which is
     * widened here.
     */
    @Suppress("DEPRECATION")
    fun getApplicationVersionCode(): Long =
        if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()

    fun getManifestMetaData(): Bundle? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData

    @Suppress("DEPRECATION")
    fun getInstallerPackageName(): String? = runCatching {
        // API 30 and later use getInstallSourceInfo; any exception on either path gives null.
        if (Build.VERSION.SDK_INT >= 30) context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        else context.packageManager.getInstallerPackageName(context.packageName)
    }.getOrNull()

    fun isAppInstalledFromGooglePlay() = getInstallerPackageName() == "com.android.vending"

    /** The packages visible to the app, each marked installed. */
    fun getAppsInstallationStatus(): Map<String, Boolean> =
        context.packageManager.getInstalledPackages(0).associate { it.packageName to true }
}
