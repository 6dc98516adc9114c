/*
 * Sends one billboard ad request for a list of mediation request ids and routes the reply to a
 * success handler or an error handler. Both handlers share a mutable count that starts at the
 * number of ids, and an EventQueue that holds the ids in order. Whichever path answers therefore
 * works through the same pending state.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.core.utils.common.callBy
import kotlin.jvm.internal.Ref
import java.util.LinkedList

internal class LoadCourier(private val adLoader: AdLoaderContext) {
    fun load(
        request: AdRequest,
        mediationRequestIds: List<String>,
        callback: BillboardEventTracker
    ) {
        // The queue is a copy, so taking ids from it leaves the caller's list unchanged.
        val queue = LinkedList(mediationRequestIds)
        val mediationRequestIdCount = mediationRequestIds.size
        val queueListener = EventQueue(queue, callback)
        // Shared count of pending requests between the success and failure handlers
        val requestCount = Ref.IntRef().apply { element = mediationRequestIdCount }
        val adsFetchedCallback = AdsLoadedHandler(
            requestCount,
            queueListener,
            adLoader,
            request
        )
        val adsFetchErrorCallback = AdsFetchErrorHandler(requestCount, queueListener)
        // Exactly one id uses the single-ad endpoint, and its result is wrapped as a list so that
        // the same handler serves both cases. Any other count, zero included, asks the
        // multiple-ads endpoint for that many ads.
        if (mediationRequestIdCount == 1) adLoader.networkCourier
            .run {
                callBy(
                    apiService.loadSingleAd(
                        AdRequestModel(
                            request,
                            BillboardTag.applicationId,
                            deviceInfoModelProvider.getDeviceInfo()
                        )
                    ),
                    ToAdFunction(SingleAdListWrapper(adsFetchedCallback), this, request),
                    adsFetchErrorCallback
                )
            }
        else adLoader.networkCourier
            .run {
                callBy(
                    apiService.loadMultipleAds(
                        mediationRequestIdCount,
                        AdRequestModel(
                            request,
                            BillboardTag.applicationId,
                            deviceInfoModelProvider.getDeviceInfo()
                        )
                    ),
                    ToAdListFunction(adsFetchedCallback, this, request),
                    adsFetchErrorCallback
                )
            }
    }
}
