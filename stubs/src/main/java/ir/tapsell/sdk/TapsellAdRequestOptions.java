// Stand-in for the older SDK's (ir.tapsell.sdk) request options: only the setters the adapter calls.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.SdkPlatformEnum;

public final class TapsellAdRequestOptions {
  private SdkPlatformEnum sdkPlatform;
  private String devPlatform;

  public void setSdkPlatform(SdkPlatformEnum sdkPlatform) {
    this.sdkPlatform = sdkPlatform;
  }

  public void setDevPlatform(String devPlatform) {
    this.devPlatform = devPlatform;
  }
}
