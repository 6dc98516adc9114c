// Stand-in for Google Mobile Ads' AdSize (not served here): only what the admob adapter calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize LARGE_BANNER = new AdSize(320, 100);
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
  public static final AdSize FULL_BANNER = new AdSize(468, 60);
  public static final AdSize LEADERBOARD = new AdSize(728, 90);
  public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);

  final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** A width in dp, with a height fitting that width; a width that is not positive is invalid (0 x 0). */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return width > 0 ? new AdSize(width, Math.max(50, Math.min(90, width / 8))) : new AdSize(0, 0);
  }
}
