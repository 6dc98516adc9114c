/*
 * Runs the wrapped action only for the matching tag and ignores every other tag passed in.
 */
package ir.tapsell.mediation.billboard.internal

internal class TagEqualsRunnable(private val tag: String, private val action: () -> Unit) : (String) -> Unit {

  override operator fun invoke(otherTag: String) {
    if (otherTag == this.tag) {
      action()
    }
  }
}
