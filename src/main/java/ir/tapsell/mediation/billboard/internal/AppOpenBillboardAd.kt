/*
 * Declares the app-open ad as a full-screen controller built with payload, container and 0.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout

internal class AppOpenBillboardAd(
    ad: AdPayload,
    container: FrameLayout
) : FullScreenAdController(ad, container, 0)
