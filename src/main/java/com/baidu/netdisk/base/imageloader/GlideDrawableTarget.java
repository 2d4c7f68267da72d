/*
 * An ImageView target that forwards each Glide callback to an optional GlideLoadingListener after
 * the base class has handled it, passing the target's view along with the drawable.
 */
package com.baidu.netdisk.base.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bralatec.glide.request.target.______;
import com.bralatec.glide.request.transition.Transition;

public class GlideDrawableTarget extends ______ {

    private static final String TAG = "GlideDrawableImageViewTarget";

    private GlideLoadingListener listener;

    public GlideDrawableTarget(ImageView view) {
        this(view, null);
    }

    /**
     * The listener may be null; every callback checks it before forwarding.
     */
    public GlideDrawableTarget(ImageView view, GlideLoadingListener listener) {
        super(view);
        setListener(listener);
    }

    private void setListener(GlideLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);

        if (listener != null) {
            listener.onLoadStarted(getView(), placeholder);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);

        if (listener != null) {
            listener.onLoadCleared(getView(), placeholder);
        }
    }

    /**
     * Reports the v callback to the listener as onLoadFailed, with the same drawable.
     */
    @Override
    public void v(Drawable errorDrawable) {
        super.v(errorDrawable);

        if (listener != null) {
            listener.onLoadFailed(getView(), errorDrawable);
        }
    }

    /**
     * Reports ___10 as onResourceReady, passing only the resource and not the transition.
     */
    @Override
    public void ___10(Drawable resource, Transition<? super Drawable> transition) {
        super.___10(resource, transition);

        if (listener != null) {
            listener.onResourceReady(getView(), resource);
        }
    }
}
