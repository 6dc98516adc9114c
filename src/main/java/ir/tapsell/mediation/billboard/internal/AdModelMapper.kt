/*
 * Turns a network ad response into a billboard payload: each page becomes a BillboardPage and each
 * element, whether directly on a page or in its pause layout, becomes a concrete element object.
 * map drives the walk and hands every element to toElement, which picks the element class from the
 * ElementModel subtype and, for web views, from the content type. Optional colors, line limits and
 * flags coming from the network receive fixed defaults here, so those fields of the built elements
 * are never null.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Color
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel
import ir.tapsell.mediation.billboard.network.model.BillboardType as WebContentType

@Suppress("DEPRECATION")
internal object AdModelMapper {

    /**
     * The response's adId is stamped on every page and every element built from it. Pages keep the
     * response's order; a page without a pause layout gets a null pageLayout, and missing reward
     * pages or callbacks become empty lists instead of null.
     */
    fun map(response: AdResponseModel, type: AdType): AdPayload {
        return AdPayload(
            adId = response.adId,
            type = type,
            pages = response.pages.map { page ->
                BillboardPage(
                    tag = page.pageId,
                    adId = response.adId,
                    elements = ArrayList(page.elements.map { toElement(response.adId, it) }),
                    index = page.pageIndex.index,
                    dismissTime = page.triggerTime,
                    pageLayout = page.pauseLayout?.let { layout ->
                        PauseLayout(
                            layout.appearTime,
                            layout.dismissTime,
                            layout.windowDimLevel,
                            layout.elements.map { toElement(response.adId, it) },
                        )
                    },
                    completeTime = page.completeTime,
                )
            },
            rewardPages = response.rewardPages ?: emptyList(),
            callbacks = response.callbacks ?: emptyList(),
        )
    }

    /**
     * Opaque black as an ARGB int; the literal is a Long because 0xff000000 exceeds Int.MAX_VALUE,
     * and toInt keeps its bits, giving -16777216.
     */
    private const val DEFAULT_BG_COLOR = 0xff000000.toInt()

    /**
     * Opaque white as an ARGB int; all 32 bits set, so toInt gives -1.
     */
    private const val DEFAULT_TEXT_COLOR = 0xffffffff.toInt()

    /**
     * The when below has no else yet returns a value, so it must cover every ElementModel subtype;
     * a new subtype needs its own branch here.
     */
    fun toElement(adId: String, el: ElementModel): BillboardElement {
        // The model's hideTime and mandatory are passed under different parameter names per
        // element class, for example showDuration and withdrawAfterInteraction for buttons,
        // elementTime and removeOnFinish for icons, isIMPV for progress bars and closeable for the
        // back button.
        return when (el) {
            is ElementModel.Button -> {
                // A button with no colors gets a black background and white text.
                val bgColor = el.backgroundColor?.color ?: DEFAULT_BG_COLOR
                val textColor = el.textColor?.color ?: DEFAULT_TEXT_COLOR
                // An absent textMaxLines becomes Int.MAX_VALUE, which works as no line limit.
                val maxLines = el.textMaxLines ?: Int.MAX_VALUE
                // Font padding is kept unless the model sets removeFontPadding to true; the result
                // is passed as compact.
                val removeFontPadding = el.removeFontPadding ?: false
                ButtonElement(
                    adId = adId,
                    size = el.resolveSize(),
                    position = el.position,
                    visibility = el.visibility,
                    tag = el.tag,
                    appearTime = el.appearTime,
                    showDuration = el.hideTime,
                    withdrawAfterInteraction = el.mandatory,
                    onClick = el.onClick,
                    appearAnimations = el.appearAnimations,
                    text = el.text,
                    textColor = textColor,
                    textFontName = el.textFontName,
                    textSize = el.textSize,
                    textAlignment = el.textAlignment,
                    maxLines = maxLines,
                    backgroundColor = bgColor,
                    compact = removeFontPadding,
                    truncate = el.textEllipsize,
                    shape = el.shape
                )
            }

            is ElementModel.Icon -> {
                // Icons share the button's black background default.
                val bgColor = el.backgroundColor?.color ?: DEFAULT_BG_COLOR
                // borderColor is the icon's tint; it falls back to transparent, which leaves the
                // icon's own colors.
                val tintColor = el.borderColor?.color ?: Color.TRANSPARENT
                // el.tint feeds alternateIconName, not iconTint; the tint color comes from
                // borderColor above, and el.name is the primary icon name.
                IconElement(
                    tag = el.tag,
                    adId = adId,
                    size = el.resolveSize(),
                    position = el.position,
                    visibility = el.visibility,
                    appearTime = el.appearTime,
                    elementTime = el.hideTime,
                    removeOnFinish = el.mandatory,
                    onClick = el.onClick,
                    appearAnimations = el.appearAnimations,
                    iconName = el.name,
                    alternateIconName = el.tint,
                    backgroundColor = bgColor,
                    iconTint = tintColor,
                    shape = el.shape
                )
            }

            is ElementModel.Image -> {
                // An image with no scale type falls back to FIT_XY.
                val imageScaleType = el.imageScale ?: ImageScaleType.FIT_XY
                ImageElement(
                    tag = el.tag,
                    adId = adId,
                    size = el.resolveSize(),
                    position = el.position,
                    visibility = el.visibility,
                    appearTime = el.appearTime,
                    time = el.hideTime,
                    mandatory = el.mandatory,
                    onClick = el.onClick,
                    appearAnimations = el.appearAnimations,
                    url = el.url,
                    contentScale = imageScaleType,
                    shape = el.shape,
                    placeholder = el.placeholder,
                )
            }

            is ElementModel.Webview -> {
                // The fields common to all web content types are gathered once and handed to
                // whichever view class the content type selects; size is read from el.size
                // directly, which is the same value resolveSize returns.
                val commonParams = WebViewElementCommonParams(
                    adId = adId,
                    size = el.size,
                    position = el.position,
                    visibility = el.visibility,
                    tag = el.tag,
                    appearTime = el.appearTime,
                    hideTime = el.hideTime,
                    mandatory = el.mandatory,
                    onClick = el.onClick,
                    appearAnimations = el.appearAnimations,
                )
                // This inner when must also cover every content type: PLAYABLE is built from
                // loadUrl alone, the two legacy types both get an HtmlBillboardView with loadUrl
                // and loadContent, and BILLBOARD gets a WebViewAdView with both.
                when (el.contentType) {
                    WebContentType.PLAYABLE -> {
                        UrlBillboardView(
                            commonParams = commonParams,
                            loadUrl = el.loadUrl,
                        )
                    }

                    // Both legacy banner types map to the same view class with the same arguments.
                    WebContentType.LEGACY_PLAY_BANNER -> {
                        HtmlBillboardView(
                            commonParams = commonParams,
                            loadUrl = el.loadUrl,
                            loadContent = el.loadContent
                        )
                    }

                    WebContentType.LEGACY_PLAY_DEFAULT_BANNER -> {
                        HtmlBillboardView(
                            commonParams = commonParams,
                            loadUrl = el.loadUrl,
                            loadContent = el.loadContent
                        )
                    }

                    WebContentType.BILLBOARD -> {
                        WebViewAdView(
                            params = commonParams,
                            loadUrl = el.loadUrl,
                            loadContent = el.loadContent
                        )
                    }
                }
            }

            is ElementModel.Progress -> {
                // Progress bars reuse the shared defaults: black track and white progress color.
                val trackColor = el.trackColor?.color ?: DEFAULT_BG_COLOR
                val tintColor = el.progressColor?.color ?: DEFAULT_TEXT_COLOR
                // indeterminate is passed as circular and animated as horizontal; fill is true
                // only when fillBackground is exactly true, so a null counts as false.
                ProgressElement(
                    tag = el.tag,
                    adId = adId,
                    size = el.resolveSize(),
                    position = el.position,
                    visibility = el.visibility,
                    appearTime = el.appearTime,
                    time = el.hideTime,
                    isIMPV = el.mandatory,
                    onClick = el.onClick,
                    trackColor = trackColor,
                    progressColor = tintColor,
                    circular = el.indeterminate,
                    horizontal = el.animated,
                    fill = el.fillBackground == true
                )
            }

            is ElementModel.Rectangle -> {
                // A rectangle without a fill color is transparent, unlike buttons and icons, which
                // fall back to black.
                val backgroundColor = el.fillColor?.color ?: Color.TRANSPARENT
                RectangleElement(
                    tag = el.tag,
                    adId = adId,
                    size = el.resolveSize(),
                    position = el.position,
                    visibility = el.visibility,
                    appearTime = el.appearTime,
                    disappearTime = el.hideTime,
                    mandatory = el.mandatory,
                    onClick = el.onClick,
                    appearAnimations = el.appearAnimations,
                    color = backgroundColor,
                    shape = el.shape
                )
            }

            is ElementModel.Video -> {
                // The video's background color, transparent when absent, is used as the shutter
                // background.
                val backgroundColor = el.backgroundColor?.color ?: Color.TRANSPARENT
                // Both keep flags are fixed to false here rather than read from the model.
                VideoElement(
                    tag = el.tag,
                    adId = adId,
                    position = el.position,
                    size = el.size,
                    appearTime = el.appearTime,
                    visibility = el.visibility,
                    hideTime = el.hideTime,
                    mandatory = el.mandatory,
                    onClick = el.onClick,
                    appearAnimations = el.appearAnimations,
                    url = el.url,
                    placeholder = el.placeholder,
                    shutterBackgroundColor = backgroundColor,
                    keepShutterOnVideoRender = false,
                    keepContentOnPlayerReset = false,
                    muted = el.muted
                )
            }

            is ElementModel.DeviceBackButton -> {
                // The back-button element receives no appearance animations from the model.
                DeviceBackButtonElement(
                    adId = adId,
                    size = el.resolveSize(),
                    position = el.position,
                    visibility = el.visibility,
                    tag = el.tag,
                    appearTime = el.appearTime,
                    dismissTime = el.hideTime,
                    closeable = el.mandatory,
                    onClick = el.onClick,
                )
            }
        }
    }
}

/**
 * The size an element is laid out with.
 */
internal fun ElementModel.resolveSize() = size
