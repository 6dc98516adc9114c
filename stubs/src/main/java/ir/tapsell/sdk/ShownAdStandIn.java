// Stand-in for the user of an ad shown by the older SDK's stand-in (Tapsell.showAd): the test or
// example closes or clicks the shown ad through these calls.
package ir.tapsell.sdk;

public final class ShownAdStandIn {
  static volatile AdShowEventListener shown;

  private ShownAdStandIn() {}

  /** The user clicks the shown ad. */
  public static void click() {
    if (shown != null) shown.onClicked();
  }

  /** The user closes the shown interstitial ad. */
  public static void close() {
    AdShowEventListener listener = shown;
    shown = null;
    if (listener != null) listener.onClosed();
  }

  /** The user closes the shown rewarded ad, having watched it through or not. */
  public static void closeRewarded(boolean completed) {
    AdShowEventListener listener = shown;
    close();
    if (listener != null) listener.onRewarded(completed);
  }
}
