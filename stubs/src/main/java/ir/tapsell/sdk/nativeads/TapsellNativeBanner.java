// Stand-in for the older SDK's (ir.tapsell.sdk) native banner content, read field by field.
package ir.tapsell.sdk.nativeads;

public final class TapsellNativeBanner {
  public final String adId;
  public final String title;
  public final String description;
  public final String iconUrl;
  public final String callToActionText;
  public final String portraitImageUrl;
  public final String landscapeImageUrl;

  TapsellNativeBanner(String adId, String title, String description, String iconUrl,
      String callToActionText, String portraitImageUrl, String landscapeImageUrl) {
    this.adId = adId;
    this.title = title;
    this.description = description;
    this.iconUrl = iconUrl;
    this.callToActionText = callToActionText;
    this.portraitImageUrl = portraitImageUrl;
    this.landscapeImageUrl = landscapeImageUrl;
  }
}
