// Stand-in for Google Mobile Ads' AdapterResponseInfo (not served here): only what the admob
// adapter calls.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
  private final String adSourceName;
  private final long latencyMillis;
  private final AdError adError;

  public AdapterResponseInfo(String adSourceName, long latencyMillis, AdError adError) {
    this.adSourceName = adSourceName;
    this.latencyMillis = latencyMillis;
    this.adError = adError;
  }

  public String getAdSourceName() {
    return adSourceName;
  }

  public long getLatencyMillis() {
    return latencyMillis;
  }

  public AdError getAdError() {
    return adError;
  }
}
