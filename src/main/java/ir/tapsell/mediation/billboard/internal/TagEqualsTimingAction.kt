/*
 * Tag listener that calls its TimingCallback with no arguments when the received tag equals the
 * stored tag, and does nothing otherwise.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimingCallback

internal class TagEqualsTimingAction(
    private val tag: String,
    private val action: TimingCallback
) : (String) -> Unit {

  override operator fun invoke(otherTag: String) {
    if (otherTag == this.tag) {
      action()
    }
  }
}
