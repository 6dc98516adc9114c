// Stand-in for Google Mobile Ads' RewardedAd (not served here); see FullScreenAdStandIn. A dismissed
// rewarded ad counts as watched: it grants the reward, then reports the dismissal.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAdStandIn {
  private OnUserEarnedRewardListener rewardListener;

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    answer(adUnitId, callback, RewardedAd::new);
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    rewardListener = listener;
    present();
  }

  @Override
  protected void beforeDismiss() {
    if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem() {});
  }
}
