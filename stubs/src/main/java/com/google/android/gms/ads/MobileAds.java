// Stand-in for Google Mobile Ads' MobileAds (not served here): initialize reports, on the main
// looper, a status map whose MobileAds entry is READY.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public final class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    InitializationStatus status = new InitializationStatus(Collections.singletonMap(
        MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY, "Ready", 5)));
    new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
  }
}
