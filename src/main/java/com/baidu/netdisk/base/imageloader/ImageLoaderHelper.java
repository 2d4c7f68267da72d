package com.baidu.netdisk.base.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Image loading with separate placeholder, loading and error pictures (only the members the built
 * code calls), over ImageLoader.
 */
public class ImageLoaderHelper {

    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the loading picture (or the placeholder when there is none) at once, the image of url
     * when it can be read, and the error picture when it can't.
     */
    public void displayImage(String url, int placeholderResId, int loadingResId, int errorResId,
                             boolean isFitCenter, final ImageView imageView, final GlideLoadingListener listener) {
        int firstResId = loadingResId != 0 ? loadingResId : placeholderResId;
        final int failedResId = errorResId;
        ImageLoader.getInstance().displayImage(url, firstResId, isFitCenter, imageView, new GlideLoadingListener<Object>() {
            @Override
            public void onLoadStarted(View view, Drawable drawable) {
                if (listener != null) {
                    listener.onLoadStarted(view, drawable);
                }
            }

            @Override
            public void onLoadFailed(View view, Drawable drawable) {
                if (failedResId != 0) {
                    imageView.setImageResource(failedResId);
                }
                if (listener != null) {
                    listener.onLoadFailed(view, imageView.getDrawable());
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResourceReady(View view, Object resource) {
                if (listener != null) {
                    listener.onResourceReady(view, resource);
                }
            }

            @Override
            public void onLoadCleared(View view, Drawable drawable) {
                if (listener != null) {
                    listener.onLoadCleared(view, drawable);
                }
            }
        });
    }
}
