// Stand-in for Google Mobile Ads (not served here): the shared body of the stand-in full-screen ad
// classes (InterstitialAd, RewardedAd, AppOpenAd). A load answers on the main looper through the
// given callback: an ad for a non-empty ad unit id, a load error for an empty one. A shown ad
// reports shown and impression; dismiss(), click() and pay() are what the test or example does as
// the user of the shown ad, and as the ad service reporting its revenue.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.Collections;

public abstract class FullScreenAdStandIn {
  public static final String EMPTY_AD_UNIT_MESSAGE = "Ad unit id is empty.";

  private static FullScreenAdStandIn shown;

  private final ResponseInfo responseInfo =
      new ResponseInfo(Collections.singletonList(new AdapterResponseInfo("AdMob Network", 12L, null)));
  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;

  protected interface Maker<T> {
    T make();
  }

  protected static <T> void answer(String adUnitId, AdLoadCallback<T> callback, Maker<T> maker) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        callback.onAdFailedToLoad(new LoadAdError(EMPTY_AD_UNIT_MESSAGE, null));
      } else {
        callback.onAdLoaded(maker.make());
      }
    });
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public OnPaidEventListener getOnPaidEventListener() {
    return onPaidEventListener;
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    this.onPaidEventListener = listener;
  }

  protected void present() {
    shown = this;
    if (fullScreenContentCallback != null) {
      fullScreenContentCallback.onAdShowedFullScreenContent();
      fullScreenContentCallback.onAdImpression();
    }
  }

  /** Called on dismissal before the callback hears of it (a rewarded ad grants its reward). */
  protected void beforeDismiss() {}

  /** The user closes the shown ad. */
  public static void dismiss() {
    FullScreenAdStandIn ad = shown;
    shown = null;
    if (ad == null) return;
    ad.beforeDismiss();
    if (ad.fullScreenContentCallback != null) ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
  }

  /** The user clicks the shown ad. */
  public static void click() {
    if (shown != null && shown.fullScreenContentCallback != null) shown.fullScreenContentCallback.onAdClicked();
  }

  /** The ad service reports the shown ad's revenue. */
  public static void pay(long valueMicros, int precisionType, String currencyCode) {
    if (shown != null && shown.onPaidEventListener != null) {
      shown.onPaidEventListener.onPaidEvent(new AdValue(precisionType, currencyCode, valueMicros));
    }
  }
}
