/*
 * load starts an asynchronous OkHttp call and records it under its URL so clear can cancel it. The
 * response is decoded on OkHttp's callback thread. The result then goes to the UI thread, where
 * the bitmap is set or the failure handler is called.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.BitmapFactory
import android.widget.ImageView
import ir.tapsell.mediation.core.internal.uiExecutor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Image loading over the SDK's own OkHttp client, used when no image library is present.
 */
internal class BasicImageLoader(private val okHttpClient: OkHttpClient) : ImageLoader {
    /**
     * One entry per URL. A second load of the same URL replaces the first call, so clear then
     * cancels only the newer one.
     */
    private val calls = LinkedHashMap<String, Call>()

    override fun clear(url: String) {
        // cancel runs outside the lock. For a URL never loaded or already cleared, the result is
        // null and nothing is cancelled. Finished calls are not removed, and cancelling one does
        // nothing.
        synchronized(calls) { calls.remove(url) }?.cancel()
    }

    override fun load(target: ImageView, url: String, clearAction: ImageClearAction?, failureHandler: ImageLoadFailureHandler?) {
        val call = okHttpClient.newCall(Request.Builder().url(url).build())
        synchronized(calls) { calls[url] = call }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                uiExecutor { failureHandler?.invoke(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response. A null body or bytes that cannot be decoded give a null
                // bitmap, because decodeStream returns null.
                val bitmap = response.use { it.body?.byteStream()?.let(BitmapFactory::decodeStream) }
                uiExecutor {
                    // clearAction runs only after the bitmap has been set on the view.
                    if (bitmap == null) failureHandler?.invoke(IOException("Could not decode image from $url"))
                    else {
                        target.setImageBitmap(bitmap)
                        clearAction?.invoke()
                    }
                }
            }
        })
    }
}
