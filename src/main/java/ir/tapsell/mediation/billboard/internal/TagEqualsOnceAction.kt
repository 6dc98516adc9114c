/*
 * Tag listener that invokes its ReactivateTimer only when the received tag equals its own; other
 * tags are ignored.
 */
package ir.tapsell.mediation.billboard.internal

internal class TagEqualsOnceAction(
    private val tag: String,
    private val action: ReactivateTimer
) : (String) -> Unit {

  override operator fun invoke(otherTag: String) {
    if (otherTag == this.tag) {
      action()
    }
  }
}
