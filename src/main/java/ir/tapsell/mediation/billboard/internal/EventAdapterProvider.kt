/*
 * Builds a Moshi JSON adapter for a single Event from the given TapsellMoshi each time it is
 * invoked.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class EventAdapterProvider(
  private val moshi: TapsellMoshi
) : Function0<JsonAdapter<Event>> {
  override fun invoke(): JsonAdapter<Event> {
    return this.moshi.adapter(Event::class.java)
  }
}
