/*
 * Runs ad requests for placements. Each app request is split into count sub-requests with fresh
 * ids, which walk the placement's waterfall together, one network at a time. Everything is kept in
 * relays: the state holder has waterfalls and listeners by the AdIdentity id, and trackers and
 * request infos by sub-request id, while pendingRequests links each sub-request to its parent.
 * start picks the first network that all unanswered sub-requests have left idle, marks them
 * pending, sets a timeout and calls the adapter. Finished results come back through the fill
 * relay, and onResult answers the app once per sub-request id.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.internal.AdIdentity
import ir.tapsell.mediation.internal.AdNetworkRepository
import ir.tapsell.mediation.internal.AdNetworkRequestCallback
import ir.tapsell.mediation.internal.AdNetworkRequestConfig
import ir.tapsell.mediation.internal.AdNetworkRequestTracker
import ir.tapsell.mediation.internal.AdNetworkState
import ir.tapsell.mediation.internal.ConsentContext
import ir.tapsell.mediation.internal.FillRequestInfo
import ir.tapsell.mediation.internal.IdleState
import ir.tapsell.mediation.internal.InvalidParamsFailureAction
import ir.tapsell.mediation.internal.MediationManager
import ir.tapsell.mediation.internal.NetworkInfoHelper
import ir.tapsell.mediation.internal.PendingState
import ir.tapsell.mediation.internal.PostConsentCheckTask
import ir.tapsell.mediation.internal.RequestErrorHandler
import ir.tapsell.mediation.internal.RequestRelays
import ir.tapsell.mediation.internal.RequestResult
import ir.tapsell.mediation.internal.RequestState
import ir.tapsell.mediation.internal.SubRequestState
import ir.tapsell.mediation.internal.isEmptyOrHasLongValue

/**
 * The request engine: walks a placement's waterfall one network at a time for each requested ad
 * and answers the app once per ad. The nested classes are the app's requests.
 */
class AdRequest internal constructor(
    private val mediationManager: MediationManager,
    internal val relays: RequestRelays,
    private val config: () -> AdNetworkRepository,
    private val networkInfoHelper: NetworkInfoHelper,
    private val consentContext: ConsentContext,
    private val tapsellConfigProvider: CoreConfig
) {
    /**
     * Built from the same relays, so it sees the state this class writes.
     */
    internal val requestState = RequestState(relays)

    init {
        // Subscribed once at construction, so every result pushed to fillRelay reaches onResult,
        // including the ones start pushes itself.
        relays.stateHolder.fillRelay.justDo { result -> onResult(result) }
    }

    /**
     * Starts count ads' requests for the placement; extras, when given, must be short strings.
     */
    fun request(params: AdIdentity, activity: Activity, extras: Map<String, String>?, listener: RequestResultListener, count: Int) {
        // Rejected before the consent check or any state write: a blank zone, a count below one,
        // or extras that are empty or hold a long value. A null extras map passes.
        if (params.zoneId.isBlank() || count < 1 || extras?.isEmptyOrHasLongValue() == true) {
            uiExecutor(InvalidParamsFailureAction(listener))
            return
        }
        // Runs on the caller's thread before the work moves to the cpu executor.
        PostConsentCheckTask(consentContext, activity)()
        cpuExecutor {
            // config is a function, so the repository is read at request time, on the cpu thread.
            val waterfall = config().waterfalls[params.zoneId]
            if (waterfall == null) {
                // An unknown placement fails on the UI executor and leaves no state behind.
                uiExecutor { listener.onFailure("No waterfall was found for the placement ${params.zoneId}") }
                return@cpuExecutor
            }
            relays.stateHolder.apply {
                // Keyed by params.id, so a later request with the same id replaces the waterfall
                // and listener of the earlier one.
                waterfalls[params.id] = waterfall
                listeners[params.id] = listener
                // For example, count 3 creates three ids, each with its own tracker holding one
                // state per waterfall network, and all three point back to params.id in
                // pendingRequests.
                repeat(count) {
                    val id = IdGenerator.generateId()
                    val tracker = AdNetworkRequestTracker(waterfall.adConfigs.map { AdNetworkState(it.adNetwork) })
                    trackers[id] = tracker
                    requestInfos[id] = FillRequestInfo(
                        requestId = id,
                        zoneId = params.zoneId,
                        waterfallId = waterfall.id,
                        configId = tapsellConfigProvider.getConfigId(),
                        connectionType = networkInfoHelper.currentNetworkType(),
                        requestTime = now()
                    )
                    // This link from sub-request to parent is how start finds all ids of one
                    // request.
                    relays.pendingRequests[id] = SubRequestState(params.id, tracker)
                }
            }
            // Called once, after all count entries exist, so the first network is asked for all of
            // them together.
            start(params, activity)
        }
    }

    /**
     * Once no network is waited on, asks the next network that none of the request's unanswered
     * ads has tried; when none is left, those ads complete unfilled.
     */
    fun start(params: AdIdentity, activity: Activity) {
        val stateHolder = relays.stateHolder
        // Only sub-requests still pending; onResult removes answered ones, so they drop out of
        // later steps.
        val ids = relays.pendingRequests.filterValues { it.id == params.id }.keys.toList()
        // Stops if all are answered or any still waits on a network, so each request has at most
        // one network in flight.
        if (ids.isEmpty() || ids.any { id -> stateHolder.trackers[id]?.states?.any { it.state is PendingState } == true }) return
        // The first config in waterfall order that is idle for every id; a network tried by even
        // one id is skipped for all.
        val adConfig = stateHolder.waterfalls[params.id]?.adConfigs?.firstOrNull { adConfig ->
            ids.all { stateHolder.trackers[it]?.stateFor(adConfig.adNetwork)?.state is IdleState }
        }
        if (adConfig == null) {
            ids.forEach { id ->
                val tracker = stateHolder.trackers[id] ?: return@forEach
                // Once no network is left, every remaining tracker is marked finished; only those
                // whose canComplete is true push a result here.
                tracker.finished = true
                if (tracker.canComplete()) stateHolder.fillRelay.accept(stateHolder.buildResult(id, stateHolder.requestInfos.getValue(id), tracker))
            }
            return
        }
        // Records the network now being asked for this parent request.
        stateHolder.adNetworks[params.id] = adConfig.adNetwork
        val target = AdNetworkRequestConfig(adConfig.adNetwork, ids)
        val time = now()
        // All ids share one time; the timeout below compares states to PendingState(time) to find
        // ids still waiting on this attempt.
        ids.forEach { stateHolder.trackers[it]?.stateFor(adConfig.adNetwork)?.state = PendingState(time) }
        val errorHandler = RequestErrorHandler(this, target, adConfig, params, activity, emptyList(), time)
        val callback = AdNetworkRequestCallback(this, target, adConfig, params, activity, errorHandler)
        // The lambda reports an adapter error as a failure for every id; a null adapter ends this
        // step with no timeout set.
        val adapter = mediationManager.adapter(adConfig.adNetwork, params.type) { error ->
            ids.forEach { callback.onFailure(it, error.message, emptyList()) }
        } ?: return
        // After adConfig.timeout, ids still in this pending state go to errorHandler.onTimeout;
        // ids answered meanwhile are skipped.
        cpuExecutor(adConfig.timeout) {
            ids.filter { stateHolder.trackers[it]?.stateFor(adConfig.adNetwork)?.state == PendingState(time) }
                .forEach { errorHandler.onTimeout(it) }
        }
        try {
            adapter.requestNewAd(adapterRequest(params, ids, adConfig), activity, callback)
        } catch (e: Throwable) {
            // A throw from the adapter becomes a failure for each id, using the exception's text
            // when it has no message.
            ids.forEach { callback.onFailure(it, e.message ?: e.toString(), emptyList()) }
        }
    }

    /**
     * Any AdIdentity that is not Banner, Rewarded, Native or AppOpen becomes an interstitial
     * request; the network's zone id replaces the placement's.
     */
    private fun adapterRequest(params: AdIdentity, ids: List<String>, adConfig: AdNetworkAdConfig) = when (params) {
        is Banner -> AdapterRequest.Banner(ids, adConfig.zoneId, params.bannerSize)
        is Rewarded -> AdapterRequest.Rewarded(ids, adConfig.zoneId)
        is Native -> AdapterRequest.Native(ids, adConfig.zoneId)
        is AppOpen -> AdapterRequest.AppOpen(ids, adConfig.zoneId)
        else -> AdapterRequest.Interstitial(ids, adConfig.zoneId)
    }

    /**
     * Answers the app once per ad: the ad id when filled, else the networks' errors.
     */
    private fun onResult(result: RequestResult) {
        val id = result.staticInfo.requestId
        // remove makes this run once per id: a second result for the same id finds nothing and is
        // dropped.
        val subRequest = relays.pendingRequests.remove(id) ?: return
        // Keyed by the parent id, so with several ads the last result stored replaces the earlier
        // ones.
        relays.completedRequests[subRequest.id] = result
        val listener = relays.stateHolder.listeners[subRequest.id] ?: return
        Tlog.debug(LogTag.T_MEDIATOR, LogTag.T_REQUEST, "Ad request was completed", "Id" to id, "Filled" to result.filled)
        if (result.filled) uiExecutor { listener.onSuccess(id) }
        else uiExecutor {
            // For example, errors A: timeout and B: no fill give "No ad was filled. A: timeout, B:
            // no fill".
            listener.onFailure("No ad was filled. " + result.adNetworkErrors.entries.joinToString { "${it.key}: ${it.value}" })
        }
    }

    /**
     * The banner is the only request kind with extra data, its size, which adapterRequest passes
     * on.
     */
    class Banner(placementId: String, val bannerSize: BannerSize) : AdIdentity(AdType.BANNER, placementId)
    class Interstitial(placementId: String) : AdIdentity(AdType.INTERSTITIAL, placementId)
    class Rewarded(placementId: String) : AdIdentity(AdType.REWARDED, placementId)
    class Native(placementId: String) : AdIdentity(AdType.NATIVE, placementId)
    class AppOpen(placementId: String) : AdIdentity(AdType.APP_OPEN, placementId)
}
