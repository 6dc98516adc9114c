// Stand-in for the older SDK's (ir.tapsell.sdk) platform holder: a singleton keeping one name.
package ir.tapsell.sdk.models.platform;

public final class PlatformHelper {
  private static final PlatformHelper instance = new PlatformHelper();
  private volatile String platform;

  public static PlatformHelper getInstance() {
    return instance;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public String getPlatform() {
    return platform;
  }
}
