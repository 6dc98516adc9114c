/*
 * Base for web view billboard elements; it unpacks one shared parameter bundle into the base
 * element with type Webview, using hideTime as the disappear time.
 */
package ir.tapsell.mediation.billboard.internal

internal abstract class WebViewElement(
    params: WebViewElementCommonParams
) : BillboardElement(
    type = ElementType.Webview,
    tag = params.tag,
    adId = params.adId,
    size = params.size,
    position = params.position,
    visibility = params.visibility,
    appearTime = params.appearTime,
    disappearTime = params.hideTime,
    mandatory = params.mandatory,
    onClick = params.onClick,
    animation = params.appearAnimations,
)
