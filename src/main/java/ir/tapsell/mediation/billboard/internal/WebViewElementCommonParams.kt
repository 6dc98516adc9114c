/*
 * Groups the ten settings that WebViewElement passes to its base class, so subclasses take one
 * value; hideTime may be null and size is a plain Size rather than a MediaSize.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal data class WebViewElementCommonParams(
    val adId: String,
    val tag: String,
    val appearTime: TriggerTime,
    val hideTime: TriggerTime?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearAnimations: List<Animation>,
)
