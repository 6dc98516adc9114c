/*
 * Android creates declared content providers and calls onCreate at process start, before
 * Application.onCreate. That lets initialize run without any call from the app. Every data method
 * here is a no-op.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import ir.tapsell.mediation.core.internal.TapsellInternals

/**
 * Declared in the SDK's manifest, so the app's process starts the SDK on launch.
 */
class TapsellInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Returning true reports that the provider loaded.
        TapsellInternals.initialize(context!!.applicationContext)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
