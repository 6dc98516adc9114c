/*
 * Looks up an ad id in the dispatcher's registry and, when the entry is a BillboardAd, passes its
 * ad to onShowInit. A missing id or any other entry type only logs an error.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.AdCallbackDispatcher
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ShowOnboardAdAction(private val callbackDispatcher: AdCallbackDispatcher) : (String) -> Unit {

   override fun invoke(adId: String) {
      val elements = callbackDispatcher.registry.ads[adId]

      when (elements) {
         is BillboardAd -> {
            callbackDispatcher.onShowInit(elements.ad)
         }

         else -> {
            Tlog.error(
               BillboardLogTag.T_BILLBOARD,
               BillboardLogTag.T_ONBOARD,
               "No onboard ad was found on show init."
            )
         }
      }
   }
}
