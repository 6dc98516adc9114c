/*
 * Asks TapsellMoshi for a JSON adapter for lists of reports whenever invoked.
 */
package ir.tapsell.mediation.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.report.Report

class ReportListAdapterProvider(
    private val moshi: TapsellMoshi,
) : () -> JsonAdapter<List<Report>> {

    override fun invoke(): JsonAdapter<List<Report>> {
        // A parameterized List<Report> type keeps the element type that List::class alone would
        // lose.
        val type = Types.newParameterizedType(List::class.java, Report::class.java)
        return moshi.adapter(type)
    }
}
