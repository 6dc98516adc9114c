// Stand-in for the older SDK's (ir.tapsell.sdk) banner listener, named from the events the legacy
// adapter's BannerEventListener handles.
package ir.tapsell.sdk.bannerads;

public interface BannerEventsListener {
  void onLoaded();

  void onNoAdAvailable();

  void onNoNetwork();

  void onError(String message);

  void onImpression();

  void onClicked();
}
