/*
 * Describes the billboard elements read from JSON, as one sealed type with a nested subclass for
 * each kind of element. Each subclass is read by its own Moshi-generated adapter, passes the
 * shared layout, timing and click fields up to ElementModel, and keeps the fields only its kind
 * uses. When a key is missing from the JSON, the adapter uses the constructor's default value, so
 * these defaults decide how an element looks when a field is left out.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.ImageScaleType
import ir.tapsell.mediation.billboard.internal.TextAlignment
import ir.tapsell.mediation.billboard.internal.TruncateMode

/**
 * Holds the fields every element kind shares, each a val set once through a subclass constructor.
 * Only size is open, so a subclass can narrow its type, as Video does. Of the shared fields, only
 * hideTime may be null. Because the class is sealed and all kinds are nested here, a when over
 * ElementModel can be exhaustive.
 */
sealed class ElementModel(
	val tag: String,
	open val size: Size,
	val position: Position,
	val visibility: Visibility,
	val appearTime: TriggerTime,
	val hideTime: TriggerTime?,
	val mandatory: Boolean,
	val onClick: OnClick,
	val appearAnimations: List<Animation>
) {

	@JsonClass(generateAdapter = true)
	class Button(
		tag: String,
		size: Size = Size(),
		position: Position = Position(),
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		appearAnimations: List<Animation> = listOf(),
		val text: String = "",
		@Json(name = "bgColor")
		val backgroundColor: Color.Jsonized? = Color.Jsonized(0, 0),
		@Json(name = "txtColor")
		val textColor: Color.Jsonized? = Color.Jsonized(-16777216, 0),
		@Json(name = "txtFontName")
		val textFontName: String = "vazir_regular",
		@Json(name = "txtAlignment")
		val textAlignment: TextAlignment = TextAlignment.CENTER,
		@Json(name = "txtSize")
		val textSize: DimensionSize? = null,
		@Json(name = "txtMaxLines")
		val textMaxLines: Int? = Int.MAX_VALUE,
		@Json(name = "txtEllipsize")
		val textEllipsize: TruncateMode? = null,
		val removeFontPadding: Boolean? = false,
		val shape: Shape? = null
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = appearAnimations
	)

	/**
	 * Carries a subset of Button's fields, with no alignment, text size, line limit, ellipsize,
	 * font padding or shape. It reads no animations from JSON, and appearAnimations is always
	 * passed up as an empty list.
	 */
	@JsonClass(generateAdapter = true)
	class DeviceBackButton(
		tag: String,
		size: Size = Size(),
		position: Position = Position(),
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		val text: String = "",
		@Json(name = "bgColor")
		val backgroundColor: Color.Jsonized? = Color.Jsonized(0, 0),
		@Json(name = "txtColor")
		val textColor: Color.Jsonized? = Color.Jsonized(-16777216, 0),
		@Json(name = "txtFontName")
		val textFontName: String = "vazir_regular"
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = listOf()
	)

	/**
	 * Unlike Button, size and position have no defaults, so the JSON must supply them.
	 * backgroundColor is nullable but has no default. borderColor defaults to Color.Jsonized(0,
	 * 0), the same value Button uses for its background. tint is a plain String, not a
	 * Color.Jsonized.
	 */
	@JsonClass(generateAdapter = true)
	class Icon(
		tag: String,
		size: Size,
		position: Position,
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		appearAnimations: List<Animation> = listOf(),
		val name: String,
		val tint: String? = null,
		val backgroundColor: Color.Jsonized?,
		val borderColor: Color.Jsonized? = Color.Jsonized(0, 0),
		val shape: Shape? = null
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = appearAnimations
	)

	/**
	 * url is its only required field of its own. placeholder, shape and imageScale become null
	 * when absent.
	 */
	@JsonClass(generateAdapter = true)
	class Image(
		tag: String,
		size: Size,
		position: Position,
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		appearAnimations: List<Animation> = listOf(),
		val url: String,
		val placeholder: Placeholder? = null,
		val shape: Shape? = null,
		val imageScale: ImageScaleType? = null
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = appearAnimations
	)

	/**
	 * trackColor and progressColor are nullable with no defaults. indeterminate and animated
	 * default to false. fillBackground defaults to null, so an absent value stays distinct from an
	 * explicit false.
	 */
	@JsonClass(generateAdapter = true)
	class Progress(
		tag: String,
		size: Size,
		position: Position,
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		appearAnimations: List<Animation> = listOf(),
		val trackColor: Color.Jsonized?,
		val progressColor: Color.Jsonized?,
		val indeterminate: Boolean = false,
		val animated: Boolean = false,
		val fillBackground: Boolean? = null
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = appearAnimations
	)

	/**
	 * Only fillColor and shape are its own fields. shape defaults to null, as it does in Button,
	 * Icon and Image.
	 */
	@JsonClass(generateAdapter = true)
	class Rectangle(
		tag: String,
		size: Size,
		position: Position,
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		appearAnimations: List<Animation> = listOf(),
		val fillColor: Color.Jsonized?,
		val shape: Shape? = null,
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = appearAnimations
	)

	/**
	 * Overrides size with MediaSize. The same value is passed to the base constructor, so
	 * MediaSize must be a subtype of Size. Code holding a Video sees the narrower type, while code
	 * holding an ElementModel sees a Size. autoPlay and muted default to false, and url is
	 * required.
	 */
	@JsonClass(generateAdapter = true)
	class Video(
		tag: String,
		position: Position,
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		appearAnimations: List<Animation> = listOf(),
		override val size: MediaSize,
		val backgroundColor: Color.Jsonized?,
		val autoPlay: Boolean = false,
		val muted: Boolean = false,
		val url: String,
		val placeholder: Placeholder? = null
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = appearAnimations
	)

	/**
	 * loadUrl, loadContent and contentType are all non-null with no defaults, so each must be
	 * present in the JSON.
	 */
	@JsonClass(generateAdapter = true)
	class Webview(
		tag: String,
		size: Size,
		position: Position,
		visibility: Visibility,
		appearTime: TriggerTime,
		hideTime: TriggerTime?,
		mandatory: Boolean,
		onClick: OnClick,
		appearAnimations: List<Animation> = listOf(),
		val loadUrl: String,
		val loadContent: String,
		val contentType: BillboardType
	) : ElementModel(
		tag = tag,
		size = size,
		position = position,
		visibility = visibility,
		appearTime = appearTime,
		hideTime = hideTime,
		mandatory = mandatory,
		onClick = onClick,
		appearAnimations = appearAnimations
	)

}
