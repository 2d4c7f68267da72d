package com.baidu.bdreader.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.netdisk.novel.basecomponent.thread.HandlerTaskExecutor;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads the pictures of a book page: the file is decoded in the background and handed to the
 * target on the main thread, or the target hears that it failed.
 */
public class LightGlideManager {

    public static LightGlideManager start() {
        return new LightGlideManager();
    }

    public void showCustomTarget(final String path, final BitmapFactory.Options options,
            final BitmapImageViewTarget target) {
        target.onLoadStarted(null);
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
                HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            target.onResourceReady(bitmap, null);
                        } else {
                            target.onLoadFailed(new java.io.IOException("can't decode " + path), null);
                        }
                    }
                });
            }
        });
    }
}
