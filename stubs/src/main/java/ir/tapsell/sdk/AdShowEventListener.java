// Stand-in for the older SDK's (ir.tapsell.sdk) ad show listener, named from the events the legacy
// adapter's ShowAdCallback handles: a rewarded ad reports onRewarded after onClosed.
package ir.tapsell.sdk;

public interface AdShowEventListener {
  void onOpened();

  void onClicked();

  void onClosed();

  void onRewarded(boolean completed);

  void onError(String message);
}
