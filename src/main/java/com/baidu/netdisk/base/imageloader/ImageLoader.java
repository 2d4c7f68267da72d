package com.baidu.netdisk.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.netdisk.db.cursor.IThumbUrlCacheable;
import com.baidu.netdisk.db.cursor.IThumbUrlGetable;
import com.baidu.netdisk.kernel.BaseApplication;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.RequestOptions;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images in views: the default picture at once, then the image when it is a file on the
 * device (remote images keep the default).
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /** This loader fetches no thumbnail url, so a listener waiting for one is never told. */
    private final IThumbUrlCacheable thumbUrlCacheable = new IThumbUrlCacheable() {
        @Override
        public void registerCallback(IThumbUrlGetable callback) {
        }

        @Override
        public void unregisterCallback(IThumbUrlGetable callback) {
        }
    };

    private ImageLoader() {
    }

    /** Where the list loaders register for the thumbnail urls of the files they list. */
    public IThumbUrlCacheable getThumbUrlCacheable() {
        return thumbUrlCacheable;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** A network change: the loader's network type (NetworkTypeMonitor's) is read again. */
    public void onNetworkChanged(boolean isConnected, boolean isWifi) {
        NetworkTypeMonitor.getInstance().onNetWorkChanged(isWifi, isConnected);
    }

    /**
     * @param url           a file path, a file:// uri, or a remote url
     * @param defaultResId  shown first and when the image can't be read
     * @param isFitCenter   scales the image to fit the view, keeping its shape
     */
    @SuppressWarnings("unchecked")
    public void displayImage(String url, int defaultResId, boolean isFitCenter, ImageView imageView,
                             GlideLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
        if (listener != null) {
            listener.onLoadStarted(imageView, imageView.getDrawable());
        }
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
            if (path != null && new File(path).isFile()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        if (bitmap == null) {
            if (listener != null) {
                listener.onLoadFailed(imageView, imageView.getDrawable());
            }
            return;
        }
        if (isFitCenter) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onResourceReady(imageView, new BitmapDrawable(imageView.getResources(), bitmap));
        }
    }

    /**
     * Shows placeholder while url is read, the image when it is read, error when it can't be,
     * and fallback when there is no url.
     */
    public void displayImage(String url, Drawable placeholder, Drawable error, Drawable fallback,
                             boolean isFitCenter, ImageView imageView, GlideLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(TextUtils.isEmpty(url) ? fallback : placeholder);
        displayImage(url, 0, isFitCenter, imageView, listener);
        if (!TextUtils.isEmpty(url) && imageView.getDrawable() == placeholder) {
            imageView.setImageDrawable(error);
        }
    }

    /** Shows the image of url (else defaultResId) with its corners rounded by radius. */
    public void displayRounded(String url, int defaultResId, ImageView imageView, int radius,
                               RoundedCorners.CornerType cornerType) {
        displayImage(url, defaultResId, false, imageView, null);
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            imageView.setImageBitmap(new RoundedCorners(radius, cornerType)
                    .transform(NEW_BITMAPS, bitmap, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    /** Gives each rounded picture a new bitmap; nothing is kept for reuse. */
    private static final BitmapPool NEW_BITMAPS = new BitmapPool() {
        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void put(Bitmap bitmap) {
        }
    };

    /**
     * Shows the picture at url read at width x height; cacheKey names it for a memory cache, which
     * this loader does not keep.
     */
    public void displayImage(String url, String cacheKey, int width, int height, int size, boolean isFitCenter,
                             ImageView imageView, GlideLoadingListener listener) {
        if (isFitCenter && imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        displayUrl(url, null, cacheKey, imageView, new RequestOptions().override(width, height), listener);
    }

    /** The file a picture was cached in under cacheKey: this loader keeps no disk cache, so none. */
    public File getCacheFile(String cacheKey) {
        return null;
    }

    /** Shows the image of url in imageView, with no default picture. */
    public void displayImage(String url, ImageView imageView) {
        displayImage(url, 0, false, imageView, null);
    }

    /** Shows placeholderResId until (and unless) the image of url is read. */
    public void displayImageWithPlaceholder(String url, int placeholderResId, ImageView imageView,
                                            boolean isFitCenter) {
        displayImage(url, placeholderResId, isFitCenter, imageView, null);
    }

    /**
     * Shows the thumbnail of a file at path (width, height and size pick the server's thumbnail;
     * this loader shows only a file on the device), else defaultResId.
     */
    public void loadThumbnail(String path, int defaultResId, int width, int height, boolean isFitCenter,
                              ThumbnailSizeType sizeType, ImageView imageView, GlideLoadingListener listener) {
        displayImage(path, defaultResId, isFitCenter, imageView, listener);
    }

    /**
     * Shows the thumbnail of the local video with the media store id videoId, else defaultResId.
     */
    public void displayImage(long videoId, ImageView imageView, int defaultResId) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(defaultResId);
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(imageView.getContext().getContentResolver(),
                videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** Shows the picture resId in imageView. */
    public void loadResource(int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /** The name the file lists show their type icons by. */
    public void displayDrawable(int resId, ImageView imageView) {
        loadResource(resId, imageView);
    }

    /**
     * Frees the images held in memory; this loader reads each image when it is shown and keeps
     * none, so there is nothing to free.
     */
    public void clearMemoryCache() {
    }

    /** Marks whether the image of serverPath was shown; this loader reads it anew each time. */
    public void setImageLoaded(String serverPath, boolean isLoaded) {
    }

    /** Drops what is cached for path; this loader caches no image. */
    public void clearGlideCache(String path) {
    }

    /** The path of the cached thumbnail of request; this loader caches none, so null. */
    public String getThumbnailPath(ImageLoadRequest request, ThumbnailSizeType type) {
        return null;
    }

    private ThumbnailKeyProvider keyProvider;

    /** Thumbnail addresses learnt for a picture, by the key it was first shown under. */
    private final Map<String, ImageThumbs> thumbsCache = new ConcurrentHashMap<>();

    /** The address each view is to show, so that a late remote result lands only where still wanted. */
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    private final ExecutorService remoteLoader = Executors.newFixedThreadPool(2);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized ThumbnailKeyProvider getKeyProvider() {
        if (keyProvider == null) {
            keyProvider = new ThumbnailKeyProvider(BaseApplication.getInstance());
        }
        return keyProvider;
    }

    /** What is cached under key (the thumbnails learnt for it), or null. */
    public Object getCached(String key) {
        return key == null ? null : thumbsCache.get(key);
    }

    public void cacheThumbs(String key, ImageThumbs thumbs) {
        thumbsCache.put(key, thumbs);
    }

    /** Loading ahead fills a cache; this loader keeps none, so there is nothing to load ahead. */
    public void preload(String url, RequestOptions options) {
    }

    /** Shows the picture file at path as options say (size, pixel format, error picture). */
    public void displayFile(String path, RequestOptions options, ImageView imageView, GlideLoadingListener listener) {
        displayUrl(path, null, path, imageView, options, listener);
    }

    public void displayLocalFile(File file, ImageView imageView) {
        displayImage(file.getPath(), imageView);
    }

    /**
     * The picture at url (a file path or an http(s) address) read at once, so the caller is off
     * the main thread; width and height give the size wanted (Integer.MIN_VALUE: as it is). Null
     * when it can't be read.
     */
    public Bitmap loadBitmap(String url, int width, int height) throws java.util.concurrent.ExecutionException {
        RequestOptions options = width > 0 && height > 0 ? new RequestOptions().override(width, height) : null;
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return decodeRemote(url, options);
        }
        return url == null ? null : decodeFile(url, options);
    }

    /**
     * The picture file of request read off the main thread; the listener hears the start, then the
     * Bitmap or the failure (with no view).
     */
    @SuppressWarnings("unchecked")
    public void loadImage(final ImageLoadRequest request, final GlideLoadingListener listener) {
        listener.onLoadStarted(null, null);
        remoteLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = request == null || request.mPath == null ? null : decodeFile(request.mPath, null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            listener.onResourceReady(null, bitmap);
                        } else {
                            listener.onLoadFailed(null, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * The picture at url (an address or a file) read off the main thread; the listener hears it as
     * a BitmapDrawable, or the failure, on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void load(final String url, final RequestListener listener) {
        remoteLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = TextUtils.isEmpty(url) ? null
                        : url.startsWith("http") ? decodeRemote(url, null) : decodeFile(url, null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            listener.onResourceReady(new BitmapDrawable(BaseApplication.getContext().getResources(), bitmap),
                                    url, null, null, false);
                        } else {
                            listener.onLoadFailed(null, url, null, false);
                        }
                    }
                });
            }
        });
    }

    /** The recycle bin's pictures: shown from url like any other. */
    public void loadImage(String url, String holdPictureUrl, String cacheKey, ImageView imageView,
                          RequestOptions options, GlideLoadingListener listener) {
        displayUrl(url, holdPictureUrl, cacheKey, imageView, options, listener);
    }

    /**
     * Shows the picture at url (a file path, a file:// uri, or an http(s) address read off the main
     * thread) as options say; the listener hears the start, then the picture or the failure.
     */
    @SuppressWarnings("unchecked")
    public void displayUrl(final String url, String thumbKey, String cacheKey, final ImageView imageView,
                           final RequestOptions options, final GlideLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        synchronized (pending) {
            pending.put(imageView, url);
        }
        if (listener != null) {
            listener.onLoadStarted(imageView, imageView.getDrawable());
        }
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            remoteLoader.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decodeRemote(url, options);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(url, bitmap, imageView, options, listener);
                        }
                    });
                }
            });
            return;
        }
        String path = url != null && url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        Bitmap bitmap = path != null && new File(path).isFile() ? decodeFile(path, options) : null;
        deliver(url, bitmap, imageView, options, listener);
    }

    @SuppressWarnings("unchecked")
    private void deliver(String url, Bitmap bitmap, ImageView imageView, RequestOptions options,
                         GlideLoadingListener listener) {
        synchronized (pending) {
            if (!TextUtils.equals(pending.get(imageView), url)) {
                return;
            }
            pending.remove(imageView);
        }
        if (bitmap == null) {
            if (options != null && options.getErrorResId() != 0) {
                imageView.setImageResource(options.getErrorResId());
            }
            if (listener != null) {
                listener.onLoadFailed(imageView, imageView.getDrawable());
            }
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
        imageView.setImageDrawable(drawable);
        if (listener != null) {
            listener.onResourceReady(imageView, drawable);
        }
    }

    /** Stops what was to be shown in imageView and empties it. */
    public void clear(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        synchronized (pending) {
            pending.remove(imageView);
        }
        imageView.setImageDrawable(null);
    }

    private static BitmapFactory.Options decodeOptions(RequestOptions options, int width, int height) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        if (options == null) {
            return decode;
        }
        if (options.getFormat() == DecodeFormat.PREFER_RGB_565) {
            decode.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        int sample = 1;
        if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            while (width / (sample * 2) >= options.getOverrideWidth()
                    && height / (sample * 2) >= options.getOverrideHeight()) {
                sample *= 2;
            }
        }
        decode.inSampleSize = sample;
        return decode;
    }

    private static Bitmap decodeFile(String path, RequestOptions options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return BitmapFactory.decodeFile(path, decodeOptions(options, bounds.outWidth, bounds.outHeight));
    }

    private static Bitmap decodeRemote(String url, RequestOptions options) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in, null, decodeOptions(options, 0, 0));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The thumbnail of request (its path) in imageView, else defaultResId; width and height pick
     * the server's thumbnail.
     */
    public void displayImage(ImageLoadRequest request, int defaultResId, int width, int height, boolean isFitCenter,
                             ThumbnailSizeType sizeType, ImageView imageView, GlideLoadingListener listener) {
        loadThumbnail(request == null ? null : request.mPath, defaultResId, width, height, isFitCenter, sizeType,
                imageView, listener);
    }

    /** Fetches ahead the thumbnails of target's rows (an album's first pictures); this loader caches none, so nothing is fetched. */
    public void preload(Object owner, ThumbnailSizeType type, PreloadTarget target) {
    }

    /** Fetches ahead the thumbnails a list will show; this loader caches none, so nothing is fetched. */
    public void preloadImages(Object owner, java.util.List<ImageLoadRequest> requests, ThumbnailSizeType type) {
    }
}
