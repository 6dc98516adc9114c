/*
 * Writes one report of every Report subtype as a JSON list with the Moshi adapter core provides,
 * after the mediator's `preInitialize`. The test then checks that reading back and writing again
 * gives identical JSON. It then strips the defaulted fields from the text and checks that every
 * entry still reads back as the same subtype.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.Types
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.RevenuePrecisionType
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.internal.AdFillStatus
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.internal.MediatorInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportJsonTest {
    /** Read with and without the defaulted fields, so both constructor paths of each adapter run. */
    @Test
    fun everyReportKindReadsBackAsWritten() {
        val core = CoreTestStart.start()
        MediatorInitializer().preInitialize(core.context())
        // A `List<Report>` adapter, so each element must be written and read back as its concrete
        // subtype.
        val adapter = core.tapsellMoshi().adapter<List<Report>>(Types.newParameterizedType(List::class.java, Report::class.java))
        val n = AdNetwork.Name.Chartboost
        val t = millis(5)
        val w = ConnectionType.Mobile
        // A fill response with a nested sub-response, so nested entries are serialized too.
        val resp = listOf(AdNetworkFillResponse("Chartboost", AdNetworkFillStatus.FILLED, t, null, listOf(AdNetworkFillResponse("sub"))))
        val reports = listOf(
            Report.Fill("r", "z", "c", w, n, "s", t, "wf", resp, AdFillStatus.FILLED),
            Report.Refill("r", "z", "c", w, null, null, t, resp, AdFillStatus.FAILURE),
            Report.Revenue("r", "z", "c", w, n, "s", t, "wf", AdRevenue(1.5, RevenuePrecisionType.values().first(), "USD")),
            Report.Impression.Initial("r", "wf", "z", "c", w, n, "s", t),
            Report.Impression.Rewarded("r", "wf", "z", "c", w, n, "s", t),
            Report.Impression.Verified("r", "wf", "z", "c", w, n, "s", t),
            Report.Impression.Clicked("r", "wf", "z", "c", w, n, "s", t),
            Report.Impression.Closed("r", "wf", "z", "c", w, n, "s", t, AdShowCompletionState.SKIPPED),
            Report.Impression.Failed("r", "wf", "z", "c", w, n, "s", t, "m"),
        )
        val json = adapter.toJson(reports)
        // Compares JSON with JSON, so `Report` classes do not need their own equality for this
        // check.
        assertEquals(json, adapter.toJson(adapter.fromJson(json)))
        // Removes every `,"privacySettings":{…}`, `,"time":<digits>` and `,"id":"…"` entry. For
        // example, `…,"time":123,…` loses `,"time":123`. Only entries after a comma match, and
        // `[^}]*` handles only a flat privacySettings object.
        val noDefaults = json.replace(Regex(""","(privacySettings":\{[^}]*\}|time":\d+|id":"[^"]*")"""), "")
        // Only the classes are compared, since the removed fields are filled in again on reading
        // and need not match the originals.
        assertEquals(reports.map { it::class }, adapter.fromJson(noDefaults)!!.map { it::class })
    }
}
