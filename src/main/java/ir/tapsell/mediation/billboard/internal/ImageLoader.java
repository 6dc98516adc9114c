/*
 * Loads an image URL into an ImageView with clear and failure callbacks, and clears by URL.
 */
package ir.tapsell.mediation.billboard.internal;

import android.widget.ImageView;

public interface ImageLoader {
    void clear(String url);

    void load(ImageView target, String url, ImageClearAction clearAction, ImageLoadFailureHandler failureHandler);
}
