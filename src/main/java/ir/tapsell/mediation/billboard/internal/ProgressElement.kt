/*
 * Draws playback progress as a billboard element, either as a circular BackgroundView or as a
 * linear ProgressView, chosen by circular. Only the linear view subscribes to the ad's progress
 * relay, where ProgressUpdater turns each update into a value from 0 to 100. show and pause only
 * toggle visibility, and the other overrides do nothing.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.utils.common.rx.justDo

import javax.inject.Inject

internal class ProgressElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    time: TriggerTime?,
    isIMPV: Boolean,
    onClick: OnClick,
    private val progressColor: Int,
    private val trackColor: Int,
    private val circular: Boolean,
    private val horizontal: Boolean,
    private val fill: Boolean
) :
    BillboardElement(ElementType.Progress, tag, adId, size, position, visibility, appearTime, time, isIMPV, onClick) {

    /**
     * Injection must happen here, before createView reads the lateinit progressNotifier, or that
     * read throws.
     */
    init {
        (component as BillboardDependencyProvider).injectRelayRegistry(this)
    }

    @Inject
    lateinit var progressNotifier: ProgressRelayRegistry

    override fun createView(context: Context) = if (circular) BackgroundView(context).apply {
        horizontal = this@ProgressElement.horizontal
        color = progressColor
    } else {
        ProgressView(context).apply {
            horizontal = this@ProgressElement.horizontal
            progressColor = this@ProgressElement.progressColor
            trackColor = this@ProgressElement.trackColor
            fill = this@ProgressElement.fill
            // The 0 to 100 range matches the percentage that ProgressUpdater produces.
            min = 0f
            max = 100f
            val progressUpdater = ProgressUpdater(this)
            // Each created view gets its own subscription to this ad's relay.
            progressNotifier.getRelay(adId).justDo { progressUpdater(it) }
        }
    }

    /**
     * This element adds no constraints of its own.
     */
    override fun applyConstraints(context: Context, appliedOn: ConstraintSet) = Unit

    /**
     * The callback runs synchronously, right after the view is made visible.
     */
    override fun show(context: Context, callback: ShowOnAppearLambda) {
        (view as? ProgressView)?.visible = true
        (view as? BackgroundView)?.visible = true
        callback()
    }

    override fun resume() = Unit

    override fun pause() {
        (view as? ProgressView)?.visible = false
        (view as? BackgroundView)?.visible = false
    }

    fun reset() = Unit

    override fun onDestroy() = Unit
}
