/*
 * Plays a two-page interstitial. Its first page holds a muted video, a mute button and two buttons
 * set to appear at points in the video. Its second page holds a playable web page and two web
 * banners, and the test checks the player, the JavaScript sent to each page and the calls each
 * page makes back. A second test drives ProgressTracker with a player of unknown length.
 * LoadedWebView replaces WebView's shadow so each web view can be reached by the URL it loaded,
 * and so that evaluating JavaScript off the main thread fails.
 */
package ir.tapsell.mediation.billboard.ad

import android.content.Intent
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ir.tapsell.mediation.billboard.internal.AdWebView
import ir.tapsell.mediation.billboard.internal.BillboardJsInterface
import ir.tapsell.mediation.billboard.internal.BillboardPlayerView
import ir.tapsell.mediation.billboard.internal.BillboardTestStart.await
import ir.tapsell.mediation.billboard.internal.JsBridge
import ir.tapsell.mediation.billboard.internal.PlayerState
import ir.tapsell.mediation.billboard.internal.ProgressTracker
import ir.tapsell.mediation.billboard.internal.VideoListeners
import ir.tapsell.mediation.core.utils.common.millis
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** An interstitial whose first page plays a video and whose second page holds web banners and a playable web page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VideoAndPlayableAdTest.LoadedWebView::class])
class VideoAndPlayableAdTest : FullScreenAds() {
    @Test
    fun videoPageMutesAndTriggersItsElementsThenTheWebPagesTakeTheirContentAndJavaScriptCalls() {
        start("INTERSTITIAL")
        val media = server.baseUrl() + "media/ad.wav"
        // The video's url points at the server, which answers with one second of silence.
        server.put("media/ad.wav", silence())
        val playable = server.baseUrl() + "playable.html"
        val video = """{"type":"Video","tag":"video","position":{},"size":{},$SHOWN,"onClick":$NO_ACTION,"url":"$media","muted":true}"""
        // Ties a button's appearance to the video element's playback reaching COMPLETE; half swaps
        // in HALF instead.
        val atEnd = """"appearTime":{"type":"VIDEO_PLAYBACK_RELATIVE","tag":"video","position":{"type":"COMPLETE"}}"""
        // replace puts atEnd where SHOWN had set an appearance at time 0.
        val next = button("next", "Next", DISMISS).replace(""""appearTime":{"type":"EXACT","time":0}""", atEnd)
        val half = button("half", "Half", NO_ACTION).replace(""""appearTime":{"type":"EXACT","time":0}""", atEnd.replace("COMPLETE", "HALF"))
        val webview = """{"type":"Webview","tag":"web","size":{},"position":{},$SHOWN,"onClick":$NO_ACTION,
            "loadUrl":"$playable","loadContent":"","contentType":"PLAYABLE"}"""
        // The banner copies the web element with these changes: its own tag, and a ?banner query
        // that makes it a separate key in pages. It also gets BILLBOARD content, an external link
        // on click and "<p>ad</p>" as its content.
        val banner = webview.replace("\"web\"", "\"banner\"").replace(playable, "$playable?banner").replace("PLAYABLE", "BILLBOARD")
            .replace(NO_ACTION, """{"type":"EXTERNAL","url":"https://ads.example/banner"}""").replace(""""loadContent":""""", """"loadContent":"<p>ad</p>"""")
        // Every "banner" becomes "legacy": the tag, the query and the link alike.
        val legacy = banner.replace("banner", "legacy").replace("BILLBOARD", "LEGACY_PLAY_BANNER")
        val mute = button("mute", "Mute", """{"type":"INTERNAL","action":"MUTE"}""")
        // Both pages last 60_000 ms, so within the test only next's DISMISS moves the ad on to the
        // second page.
        val activity = show(request(ad("ad-v", page("p1", 60_000, video, mute, half, next), page("p2", 60_000, webview, banner, legacy))))

        await { activity.button("mute")?.isShown == true && "impression" in events }
        // The view's player wraps the media Player, which is reached through player.player.
        val player = activity.find(BillboardPlayerView::class.java)!!.player!!
        // muted starts the video at volume 0 while it is set to play.
        assertEquals(Triple(media, true, 0f), player.player.run { Triple(currentMediaItem?.localConfiguration?.uri.toString(), playWhenReady, volume) })
        // Each click of the MUTE button toggles the volume between 0 and 1.
        activity.button("mute")!!.performClick()
        await { player.player.volume == 1f }
        assertEquals(1f, player.player.volume)
        activity.button("mute")!!.performClick()
        await { player.player.volume == 0f }
        assertEquals(0f, player.player.volume)

        // Neither button may show before the video has played.
        assertEquals(false to false, activity.button("half")!!.isShown to activity.button("next")!!.isShown)
        // The player's clock is the looper's: once ready it plays as the test moves the clock on.
        await { player.player.playbackState == Player.STATE_READY }
        // Each pass moves the main looper's clock on by 20 ms and checks whether next has
        // appeared, which happens at the video's end.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)).let { activity.button("next")!!.isShown } }
        // HALF appeared earlier, and the player state has reached ENDED.
        assertEquals(true to PlayerState.ENDED, activity.button("half")!!.isShown to player.state)
        activity.button("next")!!.performClick()

        // Three loads: the playable page, the banner and the legacy banner.
        await { LoadedWebView.pages.size == 3 }
        // The legacy banner's content is loaded as data, with "$playable?legacy" as its base URL.
        assertEquals("<p>ad</p>", shadowOf(LoadedWebView.pages["$playable?legacy"]).lastLoadDataWithBaseURL.data)
        val page = LoadedWebView.pages["$playable?banner"]!!
        // The test finishes the banner page's load itself. The content is then pushed into the
        // page with a load call.
        shadowOf(page).webViewClient.onPageFinished(page, "$playable?banner")
        await { shadowOf(page).lastEvaluatedJavascript != null }
        assertEquals("load(`<p>ad</p>`);", shadowOf(page).lastEvaluatedJavascript)
        (shadowOf(page).getJavascriptInterface("BillboardJSInterface") as BillboardJsInterface).click("banner", NO_ACTION)
        await { "click" in events }
        assertEquals("https://ads.example/banner", shadowOf(app).nextStartedActivity.dataString)

        val web = LoadedWebView.pages[playable] as AdWebView
        // The playable view is shown only once its page has finished loading.
        shadowOf(web).webViewClient.onPageFinished(web, playable)
        await { web.isShown }
        val js = shadowOf(web).getJavascriptInterface("JSInterface") as JsBridge
        // When the page says it is ready, it is started with Controller.start().
        js.isReady()
        await { shadowOf(web).lastEvaluatedJavascript != null }
        assertEquals("Controller.start();", shadowOf(web).lastEvaluatedJavascript)
        // Pausing and resuming the activity are passed on to the page as Controller.pause() and
        // Controller.resume().
        shown.pause()
        await { shadowOf(web).lastEvaluatedJavascript != "Controller.start();" }
        assertEquals("Controller.pause();", shadowOf(web).lastEvaluatedJavascript)
        shown.resume()
        await { shadowOf(web).lastEvaluatedJavascript != "Controller.pause();" }
        assertEquals("Controller.resume();", shadowOf(web).lastEvaluatedJavascript)
        // The page's startIntent call starts an activity with the given action and data.
        js.startIntent(Intent.ACTION_DIAL, "tel:5550100", "false", "0", null)
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_DIAL to "tel:5550100", shadowOf(app).nextStartedActivity.let { it.action to it.dataString })
        // The page's close call finishes the activity and reports the close.
        js.close()
        await { "closed" in events && activity.isFinishing }
        assertEquals(listOf("impression", "click", "closed"), events)
    }

    @Test
    fun aPlayingStreamOfUnknownLengthIsNotReportedComplete() {
        var ticks = 0
        var completions = 0
        // The player always reports playing at 1000 ms with no known duration, and each isPlaying
        // call counts as one tick.
        val stream = object : ForwardingPlayer(ExoPlayer.Builder(app).build()) {
            override fun isPlaying() = true.also { ticks++ }
            override fun getDuration() = C.TIME_UNSET
            override fun getCurrentPosition() = 1_000L
        }
        // Only the sixth list has a callback, and it counts into completions.
        val listeners = VideoListeners(mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(),
            mutableListOf<() -> Unit>({ completions++ }), mutableListOf(), mutableListOf(), mutableListOf())
        // Polls the player every 10 ms.
        ProgressTracker().schedule("stream", millis(10), stream, listeners)
        // Several polls must pass, so that a completion, if one were reported, would be counted.
        await { ticks > 3 }
        assertEquals(0, completions)
    }

    /** A second of silence as a WAV file whose bytes are all ASCII, so that the stand-in serves it as text. */
    private fun silence(): String {
        // Writes v in n bytes as characters, low byte first; for example, le(16, 2) gives 16 then
        // 0.
        fun le(v: Int, n: Int) = (0 until n).map { ((v shr (8 * it)) and 0xff).toChar() }.joinToString("")
        val data = 22050
        // The header declares PCM format 1, one channel, 11025 samples a second, 22050 bytes a
        // second and 2-byte frames of 16 bits. It is followed by 22050 zero bytes, which is one
        // second. The RIFF size of 36 + 22050 counts every byte after its own field.
        return "RIFF" + le(36 + data, 4) + "WAVEfmt " + le(16, 4) + le(1, 2) + le(1, 2) + le(11025, 4) + le(22050, 4) + le(2, 2) + le(16, 2) +
            "data" + le(data, 4) + "\u0000".repeat(data)
    }

    /** Keeps the web views by the page they load: an element's web view joins the screen only once its page has loaded. */
    @Implements(WebView::class)
    class LoadedWebView : ShadowWebView() {
        /**
         * The WebView this shadow belongs to, stored as the value in pages.
         */
        @RealObject private lateinit var real: WebView

        /**
         * Recorded after the load, keyed by its URL.
         */
        @Implementation
        override fun loadUrl(url: String) = super.loadUrl(url).also { pages[url] = real }

        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) =
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl).also { pages[baseUrl!!] = real }

        /** As on a device, a web view takes calls on the main thread only. */
        @Implementation
        override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) =
            check(Looper.myLooper() == Looper.getMainLooper()) { "Web view called off the main thread" }.also { super.evaluateJavascript(script, callback) }

        /**
         * Shared by every shadowed web view and not cleared here, so entries stay across tests in
         * the same process.
         */
        companion object { val pages = mutableMapOf<String, WebView>() }
    }
}
