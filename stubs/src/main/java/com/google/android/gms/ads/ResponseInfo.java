// Stand-in for Google Mobile Ads' ResponseInfo (not served here): only what the admob adapter calls.
package com.google.android.gms.ads;

import java.util.List;

public final class ResponseInfo {
  private final List<AdapterResponseInfo> adapterResponses;

  public ResponseInfo(List<AdapterResponseInfo> adapterResponses) {
    this.adapterResponses = adapterResponses;
  }

  public List<AdapterResponseInfo> getAdapterResponses() {
    return adapterResponses;
  }

  /**
   * This always names the AdMob adapter here, whatever served the ad. The SDK's names the adapter
   * that actually served it.
   */
  public String getMediationAdapterClassName() {
    return "com.google.ads.mediation.admob.AdMobAdapter";
  }
}
