/*
 * Tag listener that runs its action only when the received tag exactly equals the stored tag.
 */
package ir.tapsell.mediation.billboard.internal

internal class TagEqualsCallback(private val tag: String, private val action: () -> Unit) : (String) -> Unit {

  override operator fun invoke(otherTag: String) {
    if (otherTag == this.tag) {
      action()
    }
  }
}
