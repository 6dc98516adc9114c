package ir.tapsell.mediation.ad.request

/**
 * Banner sizes in dp; the adaptive banner is sized by its network, 320x50 is its fallback.
 */
enum class BannerSize(val width: Int, val height: Int) {
    /**
     * Width comes first, then height, both in dp; BANNER_300_250 is 300 wide and 250 tall.
     */
    BANNER_320_50(320, 50),
    BANNER_320_100(320, 100),
    BANNER_300_250(300, 250),
    BANNER_468_60(468, 60),
    BANNER_728_90(728, 90),
    BANNER_160_600(160, 600),
    BANNER_300_50(300, 50),
    BANNER_320_90(320, 90),
    BANNER_250_250(250, 250),
    BANNER_ADAPTIVE(320, 50)
}
