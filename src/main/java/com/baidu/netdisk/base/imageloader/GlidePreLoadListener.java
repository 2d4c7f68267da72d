/*
 * The same four load callbacks as the view-bound listener, but without a View, for loads not tied
 * to any view.
 */
package com.baidu.netdisk.base.imageloader;

import android.graphics.drawable.Drawable;

public interface GlidePreLoadListener<R> {
    void onLoadStarted(Drawable placeholder);

    void onResourceReady(R resource);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);
}
