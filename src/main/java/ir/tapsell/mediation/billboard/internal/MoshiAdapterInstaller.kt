/*
 * Installs JSON adapters on a Moshi builder so that sealed ad models can be read polymorphically.
 * For each base type it adds a RuntimeJsonAdapterFactory on the "type" field, pairing each label
 * with a subtype class or a shared instance. It then adds KotlinJsonAdapterFactory for plain
 * Kotlin classes. It works only on the builder passed in, so it must run before build() to affect
 * the resulting Moshi.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.timing.HalfPlaybackTrigger
import ir.tapsell.mediation.billboard.ad.draw.timing.PlaybackStartPosition
import ir.tapsell.mediation.billboard.ad.draw.timing.QuarterPlaybackTrigger
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.ElementModel
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory

internal object MoshiAdapterInstaller : (Moshi.Builder) -> Unit {
    /**
     * Moshi asks factories in the order they were added, so each polymorphic factory here is
     * offered its base type before the Kotlin reflection factory added at the end.
     */
    override fun invoke(builder: Moshi.Builder) {
        // These labels are AdType constant names. Renaming a constant, such as PRE_ROLL, changes
        // the label this adapter accepts for AdRequest.PreRoll.
        builder.add(
            RuntimeJsonAdapterFactory.of(AdRequest::class.java, "type")
                .registerSubtype(AdRequest.Rewarded::class.java, AdType.REWARDED.name)
                .registerSubtype(AdRequest.Interstitial::class.java, AdType.INTERSTITIAL.name)
                .registerSubtype(AdRequest.Banner::class.java, AdType.BANNER.name)
                .registerSubtype(AdRequest.Native::class.java, AdType.NATIVE.name)
                .registerSubtype(AdRequest.PreRoll::class.java, AdType.PRE_ROLL.name)
        )
        // Sizes are told apart by four labels. The last two pair their label with a shared
        // INSTANCE rather than a class.
        builder.add(
            RuntimeJsonAdapterFactory.of(DimensionSize::class.java, "type")
                .registerSubtype(DimensionSize.Percentage::class.java, "PERCENTAGE")
                .registerSubtype(DimensionSize.Exact::class.java, "EXACT")
                .registerSubtype(ParentDimensionSize.INSTANCE, "WRAP_CONTENT")
                .registerSubtype(ChildDimensionSize.INSTANCE, "MATCH_CONSTRAINT")
        )
        // Playback positions mix classes (START, COMPLETE) with objects or instances (QUARTER,
        // HALF, THREE_QUARTER). This factory is separate from the TriggerTime factory below.
        builder.add(
            RuntimeJsonAdapterFactory.of(TriggerTime.VideoRelative.PlaybackPosition::class.java, "type")
                .registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Start::class.java, "START")
                .registerSubtype(QuarterPlaybackTrigger, "QUARTER")
                .registerSubtype(HalfPlaybackTrigger, "HALF")
                .registerSubtype(PlaybackStartPosition.INSTANCE, "THREE_QUARTER")
                .registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Complete::class.java, "COMPLETE")
        )
        // Top-level trigger times: EXACT, VIDEO_PLAYBACK_RELATIVE and ELEMENT_RELATIVE each select
        // one TriggerTime subclass.
        builder.add(
            RuntimeJsonAdapterFactory.of(TriggerTime::class.java, "type")
                .registerSubtype(TriggerTime.Exact::class.java, "EXACT")
                .registerSubtype(TriggerTime.VideoRelative::class.java, "VIDEO_PLAYBACK_RELATIVE")
                .registerSubtype(TriggerTime.ElementRelative::class.java, "ELEMENT_RELATIVE")
        )
        // Shape labels are written in mixed case, unlike the upper-case labels of most other
        // blocks here.
        builder.add(
            RuntimeJsonAdapterFactory.of(Shape::class.java, "type")
                .registerSubtype(Shape.Rounded::class.java, "Rounded")
                .registerSubtype(DefaultShape.INSTANCE, "Circle")
                .registerSubtype(Shape.AllRounded::class.java, "AllRounded")
        )
        // Three placeholder kinds, each with an upper-case label.
        builder.add(
            RuntimeJsonAdapterFactory.of(Placeholder::class.java, "type")
                .registerSubtype(Placeholder.Circular::class.java, "CIRCULAR")
                .registerSubtype(Placeholder.Dots::class.java, "DOTS")
                .registerSubtype(Placeholder.Icon::class.java, "ICON")
        )
        // Four animation kinds, one label for each Animation subclass listed.
        builder.add(
            RuntimeJsonAdapterFactory.of(Animation::class.java, "type")
                .registerSubtype(Animation.Rotation::class.java, "ROTATION")
                .registerSubtype(Animation.Scale::class.java, "SCALE")
                .registerSubtype(Animation.Translation::class.java, "TRANSLATION")
                .registerSubtype(Animation.Fade::class.java, "FADE")
        )
        // INTERNAL and EXTERNAL select the two OnClick subclasses.
        builder.add(
            RuntimeJsonAdapterFactory.of(OnClick::class.java, "type")
                .registerSubtype(OnClick.Internal::class.java, "INTERNAL")
                .registerSubtype(OnClick.External::class.java, "EXTERNAL")
        )
        // Element labels also use mixed case. Eight element kinds are registered, one for each
        // ElementModel subclass listed.
        builder.add(
            RuntimeJsonAdapterFactory.of(ElementModel::class.java, "type")
                .registerSubtype(ElementModel.Webview::class.java, "Webview")
                .registerSubtype(ElementModel.Image::class.java, "Image")
                .registerSubtype(ElementModel.Button::class.java, "Button")
                .registerSubtype(ElementModel.DeviceBackButton::class.java, "DeviceBackButton")
                .registerSubtype(ElementModel.Video::class.java, "Video")
                .registerSubtype(ElementModel.Icon::class.java, "Icon")
                .registerSubtype(ElementModel.Rectangle::class.java, "Rectangle")
                .registerSubtype(ElementModel.Progress::class.java, "Progress")
        )
        // Event and Callback share the labels IMPRESSION, FAILURE, CLOSURE and CLICK. Each base
        // type has its own factory, so a label is resolved only against the type being read.
        builder.add(
            RuntimeJsonAdapterFactory.of(Event::class.java, "type")
                .registerSubtype(Event.Impression::class.java, "IMPRESSION")
                .registerSubtype(Event.Failure::class.java, "FAILURE")
                .registerSubtype(Event.Closure::class.java, "CLOSURE")
                .registerSubtype(Event.Click::class.java, "CLICK")
        )
        // Callback adds a fifth label, CUSTOM, which has no Event counterpart.
        builder.add(
            RuntimeJsonAdapterFactory.of(Callback::class.java, "type")
                .registerSubtype(Callback.Impression::class.java, "IMPRESSION")
                .registerSubtype(Callback.Failure::class.java, "FAILURE")
                .registerSubtype(Callback.Closure::class.java, "CLOSURE")
                .registerSubtype(Callback.Click::class.java, "CLICK")
                .registerSubtype(Callback.Custom::class.java, "CUSTOM")
        )

        // Added last so that it serves as the fallback for any class the factories above do not
        // claim.
        builder.add(KotlinJsonAdapterFactory())
    }
}
