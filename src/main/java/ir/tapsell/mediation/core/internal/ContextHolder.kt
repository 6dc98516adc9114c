/*
 * Holds an Android Context in a single read-only property.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context

internal class ContextHolder(val context: Context)
