// Stand-in for Google Mobile Ads' AdView (not served here), the banner view: loadAd answers on the
// main looper through the AdListener (loaded for a non-empty ad unit id and a valid size, a load
// error otherwise); the view reports an impression when first attached to a window, and a click when clicked.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.Collections;

public class AdView extends FrameLayout {
  public static final String INVALID_AD_SIZE_MESSAGE = "Invalid ad size.";
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;
  private ResponseInfo responseInfo;
  private OnPaidEventListener onPaidEventListener;
  private boolean impressed;

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener == null) return;
      if (adUnitId == null || adUnitId.isEmpty()) {
        adListener.onAdFailedToLoad(new LoadAdError(FullScreenAdStandIn.EMPTY_AD_UNIT_MESSAGE, null));
      } else if (adSize == null || adSize.width <= 0) {
        adListener.onAdFailedToLoad(new LoadAdError(INVALID_AD_SIZE_MESSAGE, null));
      } else {
        responseInfo = new ResponseInfo(
            Collections.singletonList(new AdapterResponseInfo("AdMob Network", 12L, null)));
        adListener.onAdLoaded();
      }
    });
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public OnPaidEventListener getOnPaidEventListener() {
    return onPaidEventListener;
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    this.onPaidEventListener = listener;
  }

  public void destroy() {
    adListener = null;
    responseInfo = null;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!impressed && responseInfo != null && adListener != null) {
      impressed = true;
      adListener.onAdImpression();
    }
  }

  @Override
  public boolean performClick() {
    if (adListener != null) adListener.onAdClicked();
    return super.performClick();
  }
}
