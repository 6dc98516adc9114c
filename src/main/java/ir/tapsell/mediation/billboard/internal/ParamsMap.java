/*
 * Holds BillboardNativeAdShowInfo entries keyed by string, in insertion order, starting empty.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo;

import java.util.LinkedHashMap;

public final class ParamsMap {
    public final LinkedHashMap<String, BillboardNativeAdShowInfo> showInfos = new LinkedHashMap<>();
}
