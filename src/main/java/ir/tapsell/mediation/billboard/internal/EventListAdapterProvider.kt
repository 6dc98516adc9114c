/*
 * Builds a Moshi adapter for List<Event> on each call, describing the element type with
 * Types.newParameterizedType because List alone does not carry it.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class EventListAdapterProvider(
  private val moshi: TapsellMoshi
) : Function0<JsonAdapter<List<Event>>> {
  override fun invoke(): JsonAdapter<List<Event>> {
    return this.moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
  }
}
