package com.bralatec.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;

/**
 * Stands in for the Glide image library's entry point under the obfuscated names the tree calls
 * (Glide is not served): qj(context) (with), feL() (asBitmap), aqx(url) (load), __(listener)
 * (listener), feI() (submit). The picture is read and decoded off the main thread as Glide's stand-in
 * does; the listener hears the Bitmap or the failure on the main thread.
 */
public class _____2 {

    public static _____2 qj(Context context) {
        return new _____2();
    }

    public BitmapRequest feL() {
        return new BitmapRequest();
    }

    public static class BitmapRequest {
        private Object model;
        private RequestListener<Bitmap> listener;

        public BitmapRequest aqx(String url) {
            model = url;
            return this;
        }

        public BitmapRequest __(RequestListener<Bitmap> listener) {
            this.listener = listener;
            return this;
        }

        public void feI() {
            Glide.load(model, new Glide.Result() {
                @Override
                public void onLoaded(Bitmap bitmap, String error) {
                    if (listener == null) {
                        return;
                    }
                    if (bitmap == null) {
                        listener.onLoadFailed(new GlideException(error), model, null, true);
                    } else {
                        listener.onResourceReady(bitmap, model, null, DataSource.REMOTE, true);
                    }
                }
            });
        }
    }
}
