/*
 * Builds an Android Button for a billboard ad from its styling fields and can keep a countdown in
 * its text. If the text holds a "%s" placeholder, createView leaves the button blank. It then
 * subscribes an AdProgressHandler for this adId to progressNotifier, and updateProgress later
 * replaces every "%s" with the whole seconds left in playback. progressNotifier is lateinit and
 * read in createView, so it must be assigned before the view is created. Showing reports the
 * appearance first and only then plays the appear animation.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.playAnimation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.utils.common.seconds
import java.util.Locale

internal class ButtonElement(
   adId: String,
   size: Size,
   position: Position,
   visibility: Visibility,
   tag: String,
   appearTime: TriggerTime,
   showDuration: TriggerTime?,
   withdrawAfterInteraction: Boolean,
   onClick: OnClick,
   appearAnimations: List<Animation>,
   val text: String,
   val textColor: Int,
   val textFontName: String,
   val textSize: DimensionSize?,
   val textAlignment: TextAlignment,
   val maxLines: Int,
   val backgroundColor: Int,
   val compact: Boolean,
   val truncate: TruncateMode?,
   val shape: Shape?
) : BillboardElement(ElementType.Button, tag, adId, size, position, visibility, appearTime, showDuration, withdrawAfterInteraction, onClick, appearAnimations) {

   init {
      // The cast throws ClassCastException if component is any other type, and the injection runs
      // during construction, before any view exists.
      val dependencyProvider = component as BillboardDependencyProvider
      dependencyProvider.injectRelayRegistry(this)
   }

   override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
   }

   override fun createView(context: Context): View? {
      return Button(context).apply {
         setTextColor(textColor)
         setBackgroundColor(backgroundColor)
         typeface = IconLoader.loadFont(context, textFontName)
         gravity = this@ButtonElement.textAlignment.toGravity
         this.maxLines = this@ButtonElement.maxLines
         // Adds one pixel to each line and scales line height to 75 percent of normal.
         setLineSpacing(1F, 0.75F)
         truncate?.let { ellipsize = it.truncateAt }
         // Compact mode removes font padding, minimum sizes and padding so the button shrinks to
         // fit its text.
         if (compact) {
            includeFontPadding = false
            minWidth = 0
            minHeight = 0
            minimumWidth = 0
            minimumHeight = 0
            setPadding(0, 0, 0, 0)
         }
         this@ButtonElement.textSize?.let {
            // Only an exact size is applied, in sp, and other size kinds keep the default text
            // size.
            if (it is DimensionSize.Exact) {
               setTextSize(it.value)
            }
         }
         shape?.let {
            outlineProvider = ShapeOutlineProvider(this, it)
            clipToOutline = true
         }
         // Text with a placeholder stays empty until the first progress update fills it.
         if (!hasPlaceholder(this@ButtonElement, this@ButtonElement.text)) {
            this.text = this@ButtonElement.text
         }
         progressNotifier.subscribeProgress(this@ButtonElement.adId, action = AdProgressHandler(this@ButtonElement))
      }
   }

   override fun show(context: Context, onAppeared: AppearCallback) {
      onAppeared.invoke()
      view?.playAnimation(animation)
   }

   fun onAttach() {
   }

   override fun pause() {
   }

   override fun resume() {
   }

   override fun onDestroy() {
   }

   lateinit var progressNotifier: ProgressNotifier

   companion object {
      fun updateProgress(element: ButtonElement, playbackStatistics: PlaybackProgress) {
         // Example: duration 30000 and position 12500 give 17500 / 1000 = 17, since integer
         // division drops the fraction, and a position at or past the duration gives 0.
         if (hasPlaceholder(element, element.text)) {
            // Whole seconds left until the end, never negative
            val remainingSeconds = if (playbackStatistics.duration > playbackStatistics.position) {
               (playbackStatistics.duration - playbackStatistics.position) / 1000
            } else {
               0L
            }
            val formattedDuration = String.format(Locale("fa"), "%d", seconds(remainingSeconds).time)
            (element.view as? Button)?.text = element.text.replace("%s", formattedDuration)
         }
      }

      private fun hasPlaceholder(element: ButtonElement, buttonText: String?): Boolean {
         // A null text counts as having no placeholder.
         return buttonText?.contains("%s") ?: false
      }
   }
}
