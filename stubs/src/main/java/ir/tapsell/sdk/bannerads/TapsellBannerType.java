// Stand-in for the older SDK's (ir.tapsell.sdk) banner sizes: the four the adapter maps.
package ir.tapsell.sdk.bannerads;

public enum TapsellBannerType { BANNER_320x50, BANNER_300x250, BANNER_320x100, BANNER_250x250 }
