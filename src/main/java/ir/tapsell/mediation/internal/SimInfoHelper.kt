package ir.tapsell.mediation.internal

import android.content.Context

/**
 * The device's SIM information helper, kept by the ad network repository.
 */
internal class SimInfoHelper(val context: Context)
