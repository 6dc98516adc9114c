/*
 * Wraps CoreConfig, forwarding update handling to it, and derives cached Sentry values from it.
 */
package ir.tapsell.mediation.sentry.internal

import android.net.Uri
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.UpdatableConfig
import ir.tapsell.mediation.core.utils.cacheable
import kotlin.properties.Delegates

class SentryConfig(val coreConfig: CoreConfig) : UpdatableConfig by coreConfig {
    val baseUrl: Uri by Delegates.cacheable(
        BaseUrlLoader(this),
        UriConverter
    )

    val dsn: String by Delegates.cacheable(
        DsnLoader(this),
        DsnValidator(this)
    )

    /**
     * The first lambda lists the base URL and project number the value depends on. The second
     * replaces baseUrl's path; for example, the default project 190 gives the path
     * api/190/envelope/.
     */
    val envelopeUrl: String by Delegates.cacheable(
        { arrayOf<Comparable<*>>(baseUrl, coreConfig.getInteger("sentryProjectNumber", 190).toString()) },
        {
            baseUrl.buildUpon()
                .path("api/${coreConfig.getInteger("sentryProjectNumber", 190)}/envelope/")
                .build()
                .toString()
        }
    )
}
