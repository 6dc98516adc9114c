// Stand-in for Google Mobile Ads' AppOpenAd (not served here); see FullScreenAdStandIn.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class AppOpenAd extends FullScreenAdStandIn {
  /**
   * Unlike the real load, the context and request go unused here.
   */
  public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
    answer(adUnitId, callback, AppOpenAd::new);
  }

  public void show(Activity activity) {
    present();
  }

  public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
