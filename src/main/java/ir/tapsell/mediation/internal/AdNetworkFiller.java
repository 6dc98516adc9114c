/*
 * Contract for turning a named ad network into a fill response; implementations may signal failure
 * with TapsellException.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.core.internal.TapsellException;

public interface AdNetworkFiller {

    AdNetworkFillResponse toFillResponse(AdNetwork.Name network) throws TapsellException;
}
