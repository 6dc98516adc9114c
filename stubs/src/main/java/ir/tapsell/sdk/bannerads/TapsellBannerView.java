// Stand-in for the older SDK's (ir.tapsell.sdk) banner view: loadAd answers on the main looper
// (loaded for a non-empty zone, an error otherwise); the view reports an impression when first
// attached to a window and a click when clicked.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.models.SdkPlatformEnum;

public class TapsellBannerView extends FrameLayout {
  private BannerEventsListener listener;
  private boolean loaded;
  private boolean impressed;

  public TapsellBannerView(Context context, TapsellBannerType type, String zoneId) {
    super(context);
  }

  public void setEventListener(BannerEventsListener listener) {
    this.listener = listener;
  }

  public void loadAd(Context context, String zoneId, SdkPlatformEnum sdkPlatform, String platform,
      TapsellBannerType type) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener == null) return;
      if (zoneId == null || zoneId.isEmpty()) {
        listener.onError(Tapsell.EMPTY_ZONE_MESSAGE);
      } else {
        loaded = true;
        listener.onLoaded();
      }
    });
  }

  public void destroy() {
    listener = null;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (loaded && !impressed && listener != null) {
      impressed = true;
      listener.onImpression();
    }
  }

  @Override
  public boolean performClick() {
    if (listener != null) listener.onClicked();
    return super.performClick();
  }
}
