package com.baidu.netdisk.base.imageloader;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.db.cursor.IThumbUrlCacheable;
import com.baidu.netdisk.db.cursor.IThumbUrlGetable;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.utils.security.HashUtils;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images in views: the default picture at once, then the image, read from a file on the
 * device, or off the main thread from an http(s) address or a cloud file's thumbnail address
 * (ThumbnailKeyProvider). Remote pictures are read with the session's cookie on the app's own
 * hosts and kept in a disk cache, by the file's md5 and size for a thumbnail (getCacheFile).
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
    public void displayImage(String url, int defaultResId, boolean isFitCenter, ImageView imageView,
                             GlideLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
        show(url, imageView, null, isFitCenter, listener);
    }

    /**
     * The same with the three pictures given as resource ids (0: none), as the document tools
     * grid's items pass them.
     */
    public void displayImage(String url, int placeholderResId, int errorResId, int fallbackResId,
                             boolean isFitCenter, ImageView imageView, GlideLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        displayImage(url, drawable(imageView, placeholderResId), drawable(imageView, errorResId),
                drawable(imageView, fallbackResId), isFitCenter, imageView, listener);
    }

    private static Drawable drawable(ImageView imageView, int resId) {
        return resId == 0 ? null : imageView.getContext().getDrawable(resId);
    }

    /**
     * Shows placeholder while url is read, the image when it is read, error when it can't be,
     * and fallback when there is no url.
     */
    public void displayImage(String url, Drawable placeholder, final Drawable error, Drawable fallback,
                             boolean isFitCenter, ImageView imageView, final GlideLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(TextUtils.isEmpty(url) ? fallback : placeholder);
        if (TextUtils.isEmpty(url)) {
            show(url, imageView, null, isFitCenter, listener);
            return;
        }
        show(url, imageView, null, isFitCenter, new GlideLoadingListener<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onLoadStarted(View view, Drawable drawable) {
                if (listener != null) {
                    listener.onLoadStarted(view, drawable);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onLoadFailed(View view, Drawable drawable) {
                ((ImageView) view).setImageDrawable(error);
                if (listener != null) {
                    listener.onLoadFailed(view, error);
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
            @SuppressWarnings("unchecked")
            public void onLoadCleared(View view, Drawable drawable) {
                if (listener != null) {
                    listener.onLoadCleared(view, drawable);
                }
            }
        });
    }

    /** Shows the image of url (else defaultResId) with its corners rounded by radius. */
    public void displayRounded(String url, int defaultResId, ImageView imageView, int radius,
                               RoundedCorners.CornerType cornerType) {
        final RoundedCorners corners = new RoundedCorners(radius, cornerType);
        displayImage(url, defaultResId, false, imageView, new GlideLoadingListener<Drawable>() {
            @Override
            public void onLoadStarted(View view, Drawable placeholder) {
            }

            @Override
            public void onResourceReady(View view, Drawable resource) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                ((ImageView) view).setImageBitmap(
                        corners.transform(NEW_BITMAPS, bitmap, bitmap.getWidth(), bitmap.getHeight()));
            }

            @Override
            public void onLoadFailed(View view, Drawable errorDrawable) {
            }

            @Override
            public void onLoadCleared(View view, Drawable placeholder) {
            }
        });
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

    /**
     * The file a remote picture was cached in under cacheKey: a thumbnail's is its file's md5
     * followed by its width and height (size=c{width}_u{height} of its address), any other's its
     * address. Null when none is cached.
     */
    public File getCacheFile(String cacheKey) {
        File file = cacheKey == null ? null : new File(cacheDir(), HashUtils.hash(cacheKey));
        return file != null && file.isFile() ? file : null;
    }

    private static File cacheDir() {
        return new File(BaseApplication.getContext().getCacheDir(), "image_cache");
    }

    /** The key a picture read from url is cached under (see getCacheFile). */
    private static String cacheKey(String url) {
        Uri uri = Uri.parse(url);
        String md5 = uri.getQueryParameter("md5");
        String size = uri.getQueryParameter("size");
        if (!TextUtils.isEmpty(md5) && size != null && size.matches("c\\d+_u\\d+")) {
            return md5 + size.substring(1, size.indexOf('_')) + size.substring(size.indexOf('_') + 2);
        }
        return url;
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
     * Shows the thumbnail of the file at path, a cloud path (its thumbnail of sizeType from the
     * server), a file on the device or an address, else defaultResId.
     */
    public void loadThumbnail(String path, int defaultResId, int width, int height, boolean isFitCenter,
                              ThumbnailSizeType sizeType, ImageView imageView, GlideLoadingListener listener) {
        displayImage(new ImageLoadRequest(path, null), defaultResId, width, height, isFitCenter, sizeType,
                imageView, listener);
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

    /** The address the thumbnail of type of request is read from (and cached by). */
    public String getThumbnailPath(ImageLoadRequest request, ThumbnailSizeType type) {
        return getKeyProvider().getKey(request, type);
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

    /** Reads the picture at url into the cache off the main thread, so that showing it later is at once. */
    public void preload(final String url, RequestOptions options) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        remoteLoader.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url);
            }
        });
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
    public void displayUrl(String url, String thumbKey, String cacheKey, ImageView imageView,
                           RequestOptions options, GlideLoadingListener listener) {
        show(url, imageView, options, false, listener);
    }

    @SuppressWarnings("unchecked")
    private void show(final String url, final ImageView imageView, final RequestOptions options,
                      final boolean isFitCenter, final GlideLoadingListener listener) {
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
                            deliver(url, bitmap, imageView, options, isFitCenter, listener);
                        }
                    });
                }
            });
            return;
        }
        String path = url != null && url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        Bitmap bitmap = path != null && new File(path).isFile() ? decodeFile(path, options) : null;
        deliver(url, bitmap, imageView, options, isFitCenter, listener);
    }

    @SuppressWarnings("unchecked")
    private void deliver(String url, Bitmap bitmap, ImageView imageView, RequestOptions options,
                         boolean isFitCenter, GlideLoadingListener listener) {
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
        if (isFitCenter) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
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

    /** One picture at a time: two first decodes at once on two threads hang Robolectric's native graphics. */
    private static synchronized Bitmap decodeFile(String path, RequestOptions options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return BitmapFactory.decodeFile(path, decodeOptions(options, bounds.outWidth, bounds.outHeight));
    }

    private Bitmap decodeRemote(String url, RequestOptions options) {
        File file = fetch(url);
        return file == null ? null : decodeFile(file.getPath(), options);
    }

    /**
     * The cached file of the picture at url, read into the cache first when it is not there (with
     * the session's cookie on the app's own hosts); null when it can't be read.
     */
    private File fetch(String url) {
        String key = cacheKey(url);
        File cached = getCacheFile(key);
        if (cached != null) {
            return cached;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            String bduss = AccountUtils.getInstance().getBduss();
            if (!TextUtils.isEmpty(bduss) && isSessionHost(url)) {
                connection.setRequestProperty("Cookie", "BDUSS=" + bduss);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File dir = cacheDir();
            dir.mkdirs();
            File file = new File(dir, HashUtils.hash(key));
            File part = File.createTempFile("part", null, dir);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                part.delete();
                throw e;
            }
            if (part.renameTo(file)) {
                return file;
            }
            part.delete();
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A Baidu host, or the thumbnail host a debug setting names in its place. */
    private static boolean isSessionHost(String url) {
        String domain = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        return ServerUrl.isBaiduUrl(url)
                || !TextUtils.isEmpty(domain) && domain.trim().equals(Uri.parse(url).getAuthority());
    }

    /**
     * The thumbnail of sizeType of request's file (see loadThumbnail) in imageView, else
     * defaultResId.
     */
    public void displayImage(ImageLoadRequest request, int defaultResId, int width, int height, boolean isFitCenter,
                             ThumbnailSizeType sizeType, ImageView imageView, GlideLoadingListener listener) {
        displayImage(request == null ? null : getThumbnailPath(request, sizeType), defaultResId, isFitCenter,
                imageView, listener);
    }

    /** Fetches ahead into the cache the thumbnails of target's rows (path in column 0, md5 in column 1). */
    public void preload(Object owner, final ThumbnailSizeType type, final PreloadTarget target) {
        remoteLoader.execute(new Runnable() {
            @Override
            public void run() {
                java.util.List<ImageLoadRequest> requests = new java.util.ArrayList<>();
                Cursor cursor = BaseApplication.getContext().getContentResolver().query(target.uri,
                        target.projection, target.selection, target.selectionArgs, target.sort);
                try {
                    while (cursor != null && cursor.moveToNext()) {
                        if (!TextUtils.isEmpty(cursor.getString(0))) {
                            requests.add(new ImageLoadRequest(cursor.getString(0), cursor.getString(1)));
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                for (ImageLoadRequest request : requests) {
                    preload(getThumbnailPath(request, type), null);
                }
            }
        });
    }

    /** Fetches ahead into the cache the thumbnails of sizeType a list will show. */
    public void preloadImages(Object owner, java.util.List<ImageLoadRequest> requests, ThumbnailSizeType type) {
        for (ImageLoadRequest request : requests) {
            preload(getThumbnailPath(request, type), null);
        }
    }
}
