// Stand-in for the older SDK's (ir.tapsell.sdk) native banner manager: getAd answers on the main
// looper (an ad id for a non-empty zone, an error otherwise); a known ad id gives its content;
// clicks and shown records are kept for a test or example to read.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class TapsellNativeBannerManager {
  private static final AtomicInteger counter = new AtomicInteger();
  private static final Set<String> adIds = ConcurrentHashMap.newKeySet();
  /** Ad ids the SDK was told of: "click:<id>" and "shown:<id>". */
  public static final List<String> recorded = new CopyOnWriteArrayList<>();

  private TapsellNativeBannerManager() {}

  public static void getAd(Context context, String zoneId, SdkPlatformEnum sdkPlatform, String platform,
      NativeAdResultListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (zoneId == null || zoneId.isEmpty()) {
        listener.onError(Tapsell.EMPTY_ZONE_MESSAGE);
      } else {
        String id = "native-" + counter.incrementAndGet();
        adIds.add(id);
        listener.onAdAvailable(id);
      }
    });
  }

  public static TapsellNativeBanner getNativeBannerObjectForTapsellPlus(Context context, String zoneId, String adId) {
    if (!adIds.contains(adId)) return null;
    return new TapsellNativeBanner(adId, "Title of " + adId, "Description of " + adId, "icon.png",
        "Install", "portrait.png", "landscape.png");
  }

  public static void click(Context context, String zoneId, String adId) {
    recorded.add("click:" + adId);
  }

  public static void recordTapsellPlusDoing(Context context, String zoneId, String adId) {
    recorded.add("shown:" + adId);
  }
}
