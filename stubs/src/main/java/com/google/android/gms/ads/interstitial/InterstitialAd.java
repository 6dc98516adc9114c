// Stand-in for Google Mobile Ads' InterstitialAd (not served here); see FullScreenAdStandIn.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class InterstitialAd extends FullScreenAdStandIn {
  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    answer(adUnitId, callback, InterstitialAd::new);
  }

  public void show(Activity activity) {
    present();
  }
}
