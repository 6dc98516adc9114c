/*
 * Gives the element code other names for existing types, short names for callback function types,
 * and the lifecycle states of a drawn element. An alias is the same type as its target, so values
 * pass between the two names without conversion.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.VideoSize
import ir.tapsell.mediation.billboard.utils.media.Player

/**
 * Names the element files use for types that stand here under one name each.
 */
internal typealias AppearanceState = VisibilityEvent
internal typealias AppearCallback = ShowOnAppearLambda
internal typealias AppearAnimation = ir.tapsell.mediation.billboard.ad.draw.animation.Animation
/**
 * AppearAnimation and Animation name the same type, so either name can be used wherever the other
 * is expected.
 */
internal typealias Animation = ir.tapsell.mediation.billboard.ad.draw.animation.Animation
internal typealias DrawElement = BillboardElement
internal typealias ElementLifecycle = LifecycleState
/**
 * ElementLifecycle and ElementLifecycleState both stand for the LifecycleState enum declared
 * below.
 */
internal typealias ElementLifecycleState = LifecycleState
internal typealias TextAlignment = Gravity
internal typealias ContentScale = ImageScaleType
internal typealias WebViewVisibility = Visibility
/**
 * WebViewVisibility and Visibility2 share one target, so both names refer to the same Visibility
 * type.
 */
internal typealias Visibility2 = Visibility
internal typealias WebViewApi = Named
internal typealias Position = PlaybackProgress
internal typealias ElementKey = Decoration

/**
 * Cb, DismissPageAction, PlayableReadyRef and ShowCallback all expand to () -> Unit, so any
 * no-argument lambda fits each of them.
 */
internal typealias Cb = () -> Unit
internal typealias AdStateCb = (PlayerState) -> Unit
internal typealias VideoSizeCb = (VideoSize) -> Unit
internal typealias FloatCb = (PlaybackProgress) -> Unit
internal typealias PlaybackExceptionCb = (Player.PlaybackException) -> Unit

/**
 * Lifecycle of a drawn element.
 */
internal enum class LifecycleState { ACTIVE, PAUSED, ONSCREEN_PAUSED, DESTROYED }
internal typealias AdStateUpdateHandler = (ProgressInfo) -> Unit
internal typealias ResizeMode = ImageFit
internal typealias ContextIntentAction = (IntentData) -> Unit
internal typealias DismissPageAction = () -> Unit
internal typealias PlayableReadyRef = () -> Unit
internal typealias JavascriptLoadFailureHandler = JsLoadFailureHandler
internal typealias ShowCallback = () -> Unit
