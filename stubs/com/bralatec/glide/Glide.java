package com.bralatec.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.load.model.GlideUrl;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stands in for the Glide image library's entry point (Glide is not served): with(context).load(model)
 * .listener(listener).into(imageView). The picture (an address, with the GlideUrl's headers) is read
 * and decoded off the main thread; on the main thread the listener hears the result, and the picture
 * is set on the view unless the listener says it handled it. No caches. with(view).load(url)
 * .apply(options) gives the typed RequestBuilder, which loads the same way and applies the options'
 * bitmap transformation. with(context).asBitmap().load(url).listener(listener).submit() loads the
 * same way and the listener hears the Bitmap or the failure. A model with no scheme is a file on the
 * device.
 */
public class Glide {

    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public static Glide with(android.view.View view) {
        return new Glide(view.getContext());
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }

    public BitmapRequest asBitmap() {
        return new BitmapRequest();
    }

    public static class BitmapRequest {
        private Object model;
        private RequestListener<Bitmap> listener;

        public BitmapRequest load(String url) {
            model = url;
            return this;
        }

        public BitmapRequest listener(RequestListener<Bitmap> listener) {
            this.listener = listener;
            return this;
        }

        public void submit() {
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

    public static class RequestBuilder {
        private final Context context;
        private final Object model;
        private RequestListener<Drawable> listener;
        private RequestOptions options;

        RequestBuilder(Context context, Object model) {
            this.context = context;
            this.model = model;
        }

        public RequestBuilder listener(RequestListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        /** Takes the options along (the loader decodes at full size and keeps no caches). */
        public com.bralatec.glide.RequestBuilder<Drawable> apply(RequestOptions options) {
            this.options = options;
            return new com.bralatec.glide.RequestBuilder<>(this);
        }

        public void into(final ImageView view) {
            load(model, new Result() {
                @Override
                public void onLoaded(Bitmap bitmap, String error) {
                    if (bitmap == null) {
                        if (listener != null) {
                            listener.onLoadFailed(new GlideException(error), model, null, true);
                        }
                        return;
                    }
                    if (options != null && options.getTransformation() != null) {
                        bitmap = options.getTransformation().transform(bitmap);
                    }
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    if (listener == null || !listener.onResourceReady(drawable, model, null, DataSource.REMOTE, true)) {
                        view.setImageDrawable(drawable);
                    }
                }
            });
        }
    }

    /** How a load ended: the picture, or null and why. */
    interface Result {
        void onLoaded(Bitmap bitmap, String error);
    }

    /** Reads and decodes the picture at model off the main thread, then tells result on the main thread. */
    static void load(final Object model, final Result result) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    byte[] data = read(model);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        error = "not a picture";
                    }
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                final Bitmap loaded = bitmap;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onLoaded(loaded, message);
                    }
                });
            }
        }, "glide-load").start();
    }

    private static byte[] read(Object model) throws Exception {
        String url = model instanceof GlideUrl ? ((GlideUrl) model).toStringUrl() : String.valueOf(model);
        if (!url.contains("://")) {
            return java.nio.file.Files.readAllBytes(new java.io.File(url).toPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (model instanceof GlideUrl) {
            for (Map.Entry<String, String> header : ((GlideUrl) model).getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
