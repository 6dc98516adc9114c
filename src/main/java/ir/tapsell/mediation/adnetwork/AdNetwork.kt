/*
 * Holds the enum of ad network names that a placement config can target; Unknown is its last
 * constant.
 */
package ir.tapsell.mediation.adnetwork

class AdNetwork {
    enum class Name {
        Tapsell,
        UnityAds,
        Admob,
        Chartboost,
        Fyber,
        Facebook,
        Applovin,
        Liftoff,
        Mintegral,
        Wortise,
        IronSource,
        Legacy,
        Yandex,
        Unknown
    }
}
