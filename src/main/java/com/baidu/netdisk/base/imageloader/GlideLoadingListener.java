/*
 * Callbacks for an image load bound to a view, covering start, ready, failure and clearing, each
 * passing the view involved.
 */
package com.baidu.netdisk.base.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface GlideLoadingListener<R> {
    void onLoadStarted(View v, Drawable placeholder);

    void onResourceReady(View v, R resource);

    void onLoadFailed(View v, Drawable errorDrawable);

    void onLoadCleared(View v, Drawable placeholder);
}
