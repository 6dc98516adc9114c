package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * Information about Admob's responses for the fill responses.
 */
internal class AdmobInfoAdapter {
    val networkResolver = NetworkResolver

    /**
     * A source naming a known network gets that network's name; others keep their own.
     */
    object NetworkResolver {
        /**
         * Spaces are removed, then names match case-insensitively and the first match wins: "Ad
         * Mob Network" gives "Admob"; no match returns the source unchanged.
         */
        fun resolveAdNetworkName(adSourceName: String): String = AdNetwork.Name.values()
            .firstOrNull { adSourceName.replace(" ", "").contains(it.name, ignoreCase = true) }
            ?.name ?: adSourceName
    }
}
