// Stand-in for the older SDK's (ir.tapsell.sdk) ad request listener, named from the events the
// legacy adapter's RequestAdCallback handles.
package ir.tapsell.sdk;

public interface AdRequestResultListener {
  void onAdAvailable(String adId);

  void onError(String message);
}
