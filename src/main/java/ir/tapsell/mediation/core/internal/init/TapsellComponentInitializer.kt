package ir.tapsell.mediation.core.internal.init

import android.content.Context

/**
 * A part's start: every preInitialize runs before any postInitialize.
 */
abstract class TapsellComponentInitializer {
    /**
     * Registers components here. Other parts' components may not exist yet.
     */
    abstract fun preInitialize(context: Context)

    abstract fun postInitialize(context: Context)
}
