// Stand-in for Google Mobile Ads' LoadAdError (not served here): only what the admob adapter calls.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
  private final ResponseInfo responseInfo;

  public LoadAdError(String message, ResponseInfo responseInfo) {
    super(message);
    this.responseInfo = responseInfo;
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }
}
