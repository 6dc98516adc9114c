// Stand-in for the older SDK's (ir.tapsell.sdk) native ad request listener, named from the events
// the legacy adapter's NativeAdRequestCallback handles.
package ir.tapsell.sdk.nativeads;

public interface NativeAdResultListener {
  void onAdAvailable(String adId);

  void onError(String message);
}
