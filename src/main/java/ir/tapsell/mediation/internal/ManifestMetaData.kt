/*
 * Reads the application key from the manifest meta-data bundle, which is loaded once. It returns
 * null without a bundle or entry.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper

class ManifestMetaData(applicationInfoHelper: ApplicationInfoHelper) {
    private val bundle = applicationInfoHelper.getManifestMetaData()

    fun getApplicationKey() = bundle?.getString("ir.tapsell.mediation.APPLICATION_KEY", null)
}
