/*
 * Holds one billboard element's layout, timing and click settings, and tracks two separate states,
 * appearance and lifecycle, sending the element's tag on per-ad relays in the shared
 * ElementStateRegistry whenever either changes. Subclasses build the view through createView,
 * applyConstraints and show. appear checks both states before calling show. showFailed either
 * fails the whole ad (mandatory elements) or destroys only this element. Clicks pass appearance,
 * visibility and lifecycle checks before reaching the click handler.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo
import java.util.Objects

internal abstract class BillboardElement(
  val type: ElementType,
  val tag: String,
  val adId: String,
  val size: Size,
  val position: Position,
  val visibility: Visibility,
  val appearTime: TriggerTime,
  val disappearTime: TriggerTime?,
  val mandatory: Boolean,
  val onClick: OnClick,
  val animation: List<Animation> = listOf()
) {
  /**
   * Stays null until assigned; isVisibleOnScreen then returns false and attachClickListener does
   * nothing.
   */
  var view: View? = null

  val tagKey: Int = keyFor(tag)

  /**
   * Resolved at construction, and the constructor throws TapsellException if the component is
   * missing, so elements can only be built once it is registered.
   */
  private val billboardComponent: BillboardComponent =
                         TapsellInternals.getComponent(BillboardAdapterComponent::class.java)?.asBillboardComponent()
                         ?: throw TapsellException("Unable to get billboard component in element class")

  private val stateRegistry: ElementStateRegistry = billboardComponent.provideElementStateRegistry()
  val adStateNotifier = billboardComponent.provideAdStateNotifier()
  private val clickHandler: ElementClickHandler = billboardComponent.provideElementClickHandler()

  internal var appearanceState = AppearanceState.DISAPPEARED
  internal var lifecycleState = LifecycleState.ACTIVE

  /**
   * Identity is adId plus tag only, so elements of different type with the same pair are equal;
   * hashCode uses the same two fields, and both are final.
   */
  final override fun equals(other: Any?): Boolean {
    return when (other) {
      is BillboardElement -> other.adId == adId && other.tag == tag
      else -> false
    }
  }

  final override fun hashCode(): Int {
    return Objects.hash(adId, tag)
  }

  /**
   * Listeners on one ad's relay receive every element's tag; states other than APPEARED and
   * DISAPPEARED are recorded but sent nowhere.
   */
  internal fun updateAppearance(newAppearanceState: AppearanceState) {
    appearanceState = newAppearanceState

    Tlog.trace(TAG, DRAW_LOG, "Element new appearance state received.",
        "ElementTag" to tag,
        "State" to newAppearanceState.name)

    when (newAppearanceState) {
      AppearanceState.APPEARED -> stateRegistry.appearedCallbacks.fetchOrCreate(adId).accept(tag)
      AppearanceState.DISAPPEARED -> stateRegistry.disappearedCallbacks.fetchOrCreate(adId).accept(tag)
      else -> {}
    }
  }

  fun resolveVisibility(context: Context): Boolean {
    return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      visibility.landscape
    } else {
      visibility.portrait
    }
  }

  open fun currentSize(): Size {
    return size
  }

  internal abstract fun pause()
  internal abstract fun resume()
  internal abstract fun onDestroy()

  /**
   * Clicks go through handleClick, which checks appearance and visibility, and then performClick,
   * which checks lifecycle.
   */
  open fun attachClickListener(context: Context) {
    view?.setOnClickListener {
      handleClick(this, context, it)
    }
  }

  abstract fun createView(context: Context): View?

  abstract fun applyConstraints(
      context: Context,
      constraintSet: ConstraintSet
  )

  abstract fun show(
      context: Context,
      onAppearLambda: ShowOnAppearLambda
  )

  open fun release() {}

  /**
   * True only if the view is shown, its right and bottom edges are not negative, and its top-left
   * corner lies within the display. For example, x = -300 with width 200 gives a right edge of
   * -100, so false; x = 1100 on a 1080-pixel-wide display is also false.
   */
  fun isVisibleOnScreen(context: Context): Boolean {
    val currentView = view ?: return false

    // A view that is not shown is not on screen
    if (!currentView.isShown) {
      return false
    }

    val activityDimensions: Point

    // Get view absolute position
    val location = intArrayOf(-1, -1)
    currentView.getLocationOnScreen(location)

    // Right edge of the view
    val viewRight = location[0] + currentView.width
    // Bottom edge of the view
    val viewBottom = location[1] + currentView.height

    if (viewRight < 0 || viewBottom < 0) {
      return false
    }

    // Get the dimensions of the display
    activityDimensions = Point().also {
      val displayMetrics = context.resources.displayMetrics
      it.set(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    // The top-left corner of the view must lie within the display
    return location[0] < activityDimensions.x && location[1] < activityDimensions.y
  }

  /**
   * Checks lifecycle only, so direct callers skip handleClick's appearance and visibility checks;
   * in any non-ACTIVE state the click is dropped silently.
   */
  fun performClick(context: Context) {
    if (lifecycleState == LifecycleState.ACTIVE) {
      clickHandler.handleClick(context, adId, tag, onClick)
    }
  }

  companion object {
    /**
     * Rejects the click unless the element is APPEARED and visible in the current orientation.
     */
    private fun handleClick(element: BillboardElement, context: Context, view: View) {
      if (element.appearanceState != AppearanceState.APPEARED ||
          !element.resolveVisibility(context)) {
        Tlog.error(TAG, DRAW_LOG, "Element click was invoked while in `Disappeared` state.",
            "Tag" to element.tag,
            "AppearanceState" to element.appearanceState,
            "Visibility" to element.visibility)


        return
      }

      element.performClick(context)
    }
  }

  val component get() = billboardComponent

  /**
   * ONSCREEN_PAUSED and PAUSED both send on pausedCallbacks, so listeners cannot tell them apart.
   */
  internal fun updateLifecycle(newAdState: LifecycleState) {
    lifecycleState = newAdState

    Tlog.trace(TAG, DRAW_LOG, "Element new state received.",
        "ElementTag" to tag,
        "State" to newAdState.name)

    when (newAdState) {
      LifecycleState.ACTIVE -> stateRegistry.activeCallbacks.fetchOrCreate(adId).accept(tag)
      LifecycleState.ONSCREEN_PAUSED, LifecycleState.PAUSED -> stateRegistry.pausedCallbacks.fetchOrCreate(adId).accept(
          tag)
      LifecycleState.DESTROYED -> stateRegistry.destroyedCallbacks.fetchOrCreate(adId).accept(tag)
      else -> {}
    }
  }

  /**
   * Proceeds only when ACTIVE and DISAPPEARED: a non-active element logs and returns, and an
   * appeared one returns silently. appearanceState is not changed here.
   */
  internal fun appear(context: Context) {
    if (lifecycleState != LifecycleState.ACTIVE) {
      logInvalidState("Appear")
      return
    }

    if (appearanceState != AppearanceState.DISAPPEARED) {
      // Only a disappeared element can appear
      return
    }

    Tlog.trace(TAG, DRAW_LOG, "Appearing element.",
        "Tag" to this.tag,
        "ViewExists" to (view != null))

    show(context, ShowOnAppearLambda(this, context))
  }

  /**
   * Sends the tag on failedCallbacks first. A mandatory element then sends FailedAdInfo for the ad
   * and keeps its states; otherwise it becomes DISAPPEARED and, unless already DESTROYED, is
   * released, marked DESTROYED, hidden and its view dropped.
   */
  internal fun showFailed(error: Throwable) {
    stateRegistry.failedCallbacks.fetchOrCreate(adId).accept(tag)

    if (mandatory) {
      Tlog.error(TAG, DRAW_LOG, "Mandatory element show failure was called. Ad will be dismissed.",
          error, "Tag" to tag)

      val message = "Mandatory element failed to be shown. ${error.message}"
      Tlog.trace(TAG, LogTag.T_SHOW, "Triggering ad show failure")
      adStateNotifier.impressionRelay.accept(FailedAdInfo(adId, message))

      return
    }

    Tlog.warn(TAG, DRAW_LOG, "Element show failure was invoked. The element will be destroyed.")

    updateAppearance(AppearanceState.DISAPPEARED)

    when (lifecycleState) {
      LifecycleState.DESTROYED -> logInvalidState("Destroy")
      else -> {
        release()
        updateLifecycle(LifecycleState.DESTROYED)
        view?.visibility = View.GONE
        view = null
      }
    }
  }

  /**
   * The adId parameter shadows the property; getOrPut stores a new relay the first time an id is
   * observed.
   */
  fun observeAd(map: MutableMap<String, PublishRelay<Unit>>, adId: String, todo: (Unit) -> Unit) =
    map.getOrPut(adId) { PublishRelay() }.justDo(todo = todo)

  internal fun logInvalidState(actionName: String) =
    Tlog.warn(TAG, DRAW_LOG,
        "Invalid element state was found when $actionName method was invoked.",
        "AppearanceState" to appearanceState.name,
        "LifecycleState" to lifecycleState.name,
        "Type" to this.type.name,
        "Tag" to this.tag
    )

}
