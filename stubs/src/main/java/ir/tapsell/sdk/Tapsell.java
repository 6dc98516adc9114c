// Stand-in for the older SDK's Tapsell entry (ir.tapsell.sdk; not served here), written only from
// the legacy adapter's calls. requestAd answers on the main looper: an ad id for a non-empty zone,
// an error otherwise. showAd reports the opening of a known ad to the listener it was given; the
// test or example closes or clicks it through ShownAdStandIn. setGDPRConsent keeps the value.
package ir.tapsell.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tapsell {
  public static final String EMPTY_ZONE_MESSAGE = "Zone id is empty.";
  private static final AtomicInteger counter = new AtomicInteger();
  private static final Set<String> adIds = ConcurrentHashMap.newKeySet();

  /** The last consent given, or null. */
  public static volatile Boolean gdprConsent;

  private Tapsell() {}

  public static void setGDPRConsent(boolean consent) {
    gdprConsent = consent;
  }

  public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
      AdRequestResultListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (zoneId == null || zoneId.isEmpty()) {
        listener.onError(EMPTY_ZONE_MESSAGE);
      } else {
        listener.onAdAvailable(newAdId());
      }
    });
  }

  public static void showAd(Activity activity, String zoneId, String adId, TapsellShowOptions options,
      AdShowEventListener listener) {
    if (!adIds.remove(adId)) {
      listener.onError("No ad with id " + adId + ".");
      return;
    }
    ShownAdStandIn.shown = listener;
    listener.onOpened();
  }

  static String newAdId() {
    String id = "ad-" + counter.incrementAndGet();
    adIds.add(id);
    return id;
  }
}
