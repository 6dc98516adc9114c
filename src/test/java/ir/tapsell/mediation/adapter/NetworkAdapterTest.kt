/*
 * Base class for the per-network adapter tests. setUp builds an activity and starts the SDK with
 * the subclass's network and placements, and tearDown closes this test's server. request runs one
 * SDK request and returns its single result.
 */
package ir.tapsell.mediation.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric

/** What the adapter tests share: the network's start, the app's listeners and what they received. */
abstract class NetworkAdapterTest(
    private val network: AdNetwork.Name,
    private vararg val zones: Pair<String, Pair<String, String>>
) {
    /**
     * A new stub server for each test instance, unlike the shared one in AdMediationTest.
     */
    protected val server = AdServerStub()
    protected lateinit var activity: Activity
    protected val results = mutableListOf<String>()
    protected val events = mutableListOf<String>()

    protected val requestListener = object : RequestResultListener {
        // Success records the bare ad id, so the result of request can go straight into a show
        // call.
        override fun onSuccess(adId: String) { results += adId }
        override fun onFailure(message: String) { results += "failure $message" }
    }

    protected val showListener = ShowListener()

    /**
     * One listener type serves rewarded, interstitial and native shows; onRewarded is reached only
     * through rewarded ones.
     */
    protected inner class ShowListener : AdStateListener.Rewarded, AdStateListener.Interstitial, AdStateListener.Native {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "click" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
        override fun onAdFailed(message: String) { events += "failed $message" }
        override fun onRewarded() { events += "rewarded" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startWithNetwork(server, network, *zones)
    }

    @After
    fun tearDown() = server.close()

    protected fun request(call: (RequestResultListener) -> Unit): String {
        call(requestListener)
        await { results.isNotEmpty() }
        // single throws if the wait timed out with no result or if more than one result arrived.
        return results.single()
    }
}
