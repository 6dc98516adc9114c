// Stand-in for Google Mobile Ads' RewardItem (not served here): the adapter only passes it along.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
