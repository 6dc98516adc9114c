/*
 * Tag listener that invokes its SuspendTimer with no arguments only when the received tag matches
 * its own.
 */
package ir.tapsell.mediation.billboard.internal

internal class TagEqualsElementAction(
    private val tag: String,
    private val action: SuspendTimer
) : (String) -> Unit {

  override operator fun invoke(otherTag: String) {
    if (otherTag == this.tag) {
      action()
    }
  }
}
