/*
 * Tag listener that runs its CpuCallbackDispatchTask only when the received tag equals the stored
 * tag.
 */
package ir.tapsell.mediation.billboard.internal

internal class TagEqualsLifecycleAction(
  private val tag: String,
  private val action: CpuCallbackDispatchTask
) : (String) -> Unit {

  override operator fun invoke(otherTag: String) {
    if (otherTag == this.tag) {
      action()
    }
  }
}
