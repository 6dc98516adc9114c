/*
 * Asks TapsellMoshi for a JSON adapter for a single Report each time it is invoked, deferring the
 * lookup until needed.
 */
package ir.tapsell.mediation.internal

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.report.Report

class ReportAdapterProvider(
    private val moshi: TapsellMoshi,
) : () -> JsonAdapter<Report> {

    override fun invoke(): JsonAdapter<Report> {
        return moshi.adapter(Report::class.java)
    }
}
