/*
 * Loads thumbnails into ImageViews on background threads and hands the finished Glide request to
 * the main thread. loadFile and loadUrl cancel whatever task is tagged on the view, pack their
 * arguments into a RequestParams, tag the view with a new LoadTask and submit it to the executor.
 * The task resolves a URL from a per-instance LRU of md5+size+uid keys or from the
 * ThumbnailKeyProvider, then looks for cached files and a local preview and builds the request. It
 * then posts into() to the main thread. The view tag is the only link between a view and its live
 * task, and the task re-checks cancellation and the view's weak reference at several steps.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.imageloader.ImageloaderAccountHolder;
import com.baidu.netdisk.lib.imageloader.R;
import com.bralatec.glide.Priority;
import com.bralatec.glide.Glide;
import com.bralatec.glide.b;
import com.bralatec.glide.load.engine.IPriority;
import com.bralatec.glide.load.engine.executor.GlideExecutor;
import com.bralatec.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

class GlideAsyncRequester {

    /**
     * Maps md5 + size type + account uid to a resolved thumbnail URL; the constructor caps it at
     * 100 entries, and every task this instance creates shares it.
     */
    private LruCache<String, String> mMemoryCache;
    private static final String TAG = "GlideAsyncRequester";

    public static final boolean ENABLED = true;

    private Context mContext;
    private ImageLoader mCache;
    private ThumbnailKeyProvider mThumbnailSizer;
    private ThreadPoolExecutor mExecutor;
    private Handler mUiHandler;

    private static final String HTTP_SCHEME = "http";
    private static final String PATH_PARAM = "path";
    private static final String MD5_PARAM = "md5";
    private static final String SIZE_PARAM = "size";

    /**
     * Names threads "GlideAsyncRequester #1", "#2", … in creation order; the atomic counter keeps
     * numbers distinct when threads are made concurrently.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "GlideAsyncRequester #" + mCount.getAndIncrement());
        }
    };

    GlideAsyncRequester(Context context, ImageLoader cache, ThumbnailKeyProvider thumbnailSizer) {
        mMemoryCache = new LruCache<String, String>(100);
        mContext = context;
        mCache = cache;
        mThumbnailSizer = thumbnailSizer;
        // The cast throws ClassCastException if the executor returned here is not a
        // ThreadPoolExecutor.
        mExecutor = (ThreadPoolExecutor)GlideExecutor.fgo().fgr();
        // Bound to the main looper, so runnables posted through it touch views on the UI thread.
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * One request's inputs. The fragment and view are held weakly so a queued task does not keep
     * them alive; url is filled in by doLoad when it arrives empty.
     */
    private class RequestParams {
        String localPath;   // 本地图片ms的缓存文件绝对路径
        String url;
        ThumbnailSizeType sizeType;
        ImageLoadRequest fileInfo;
        String originalUrl;
        WeakReference<Fragment> fragmentRef;
        RequestOptions requestOptions;
        WeakReference<ImageView> viewRef;
        GlideLoadingListener listener;
    }

    public void loadFile(Fragment fragment, String localPath,
            ImageLoadRequest fileInfo, ThumbnailSizeType sizeType,
            String originalUrl, RequestOptions requestOptions,
            final ImageView view, GlideLoadingListener listener) {
        // Cancelling first stops a recycled view's earlier task from loading into it after this
        // one; the tag is then overwritten below.
        cancelRequest(view);
        RequestParams params = new RequestParams();
        WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
        params.fragmentRef = fragmentRef;
        params.localPath = localPath;
        params.fileInfo = fileInfo;
        params.sizeType = sizeType;
        params.originalUrl = originalUrl;
        params.requestOptions = requestOptions;
        params.viewRef = new WeakReference<>(view);
        params.listener = listener;
        LoadTask task = new LoadTask(params, mCache, mThumbnailSizer, mUiHandler, mContext, mMemoryCache);
        // The tag is what cancelRequest finds later, and it is set before execute so a cancel that
        // comes in between still reaches this task.
        view.setTag(R.id.time_line_image_tag_request, task);
        mExecutor.execute(task);
    }

    public void loadUrl(Fragment fragment, String localPath,
            String url, String originalUrl, RequestOptions requestOptions,
            final ImageView view, GlideLoadingListener listener) {
        cancelRequest(view);

        // Unlike loadFile, loadUrl shows the eoT() drawable at once when it is non-null;
        // requestOptions must not be null here.
        Drawable placeholder = requestOptions.eoT();
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }

        RequestParams params = new RequestParams();
        WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
        params.fragmentRef = fragmentRef;
        params.localPath = localPath;
        params.url = url;
        params.originalUrl   = originalUrl;
        params.requestOptions = requestOptions;
        params.viewRef = new WeakReference<>(view);
        params.listener = listener;
        LoadTask task = new LoadTask(params, mCache, mThumbnailSizer, mUiHandler, mContext, mMemoryCache);
        view.setTag(R.id.time_line_image_tag_request, task);
        mExecutor.execute(task);
    }

    /**
     * Only sets the task's flag, so work already handed to Glide by into() is not stopped. Returns
     * true in every case, including a null view or a view with no tag.
     */
    public boolean cancelRequest(ImageView view) {
        if (view != null) {
            LoadTask task = (LoadTask)view.getTag(R.id.time_line_image_tag_request);
            if (task != null) {
                task.cancel();
            }
        }
        return true;
    }

    /**
     * Runs one request. Tasks compare by the ordinal of their Priority; every task starts at HIGH,
     * so two tasks compare equal unless the field is changed.
     */
    public static class LoadTask implements IPriority, Comparable, Runnable {
        public RequestParams params;
        Priority priority = Priority.HIGH;
        /**
         * Set by cancel() on the caller's thread and read on the worker and main threads through
         * isInValid().
         */
        private boolean cancelled = false;
        private ImageLoader mCache;
        private ThumbnailKeyProvider mThumbnailSizer;
        private Handler mUiHandler;
        private Context mContext;
        private LruCache<String, String> mMemoryCache;

        @Override
        public int compareTo(Object o) {
            return comparePriority((IPriority)o);
        }

        public LoadTask(RequestParams params, ImageLoader cache, ThumbnailKeyProvider thumbnailSizer, Handler uiHandler,
                Context context, LruCache<String, String> cache1) {
            this.params = params;
            this.mCache = cache;
            this.mThumbnailSizer = thumbnailSizer;
            this.mUiHandler = uiHandler;
            this.mContext = context;
            this.mMemoryCache = cache1;
        }

        @Override
        public void run() {
            doLoad(params);
        }

        public void cancel() {
            cancelled = true;
        }

        /**
         * True once cancelled, when params or its view reference is missing, or when the view has
         * been collected.
         */
        private boolean isInValid() {
            return cancelled || (params == null) || params.viewRef == null
                    || (params.viewRef.get() == null);
        }

        private void doLoad(final RequestParams params) {
            final RequestParams requestParams = params;
            if (isInValid()) {
                return;
            }

            // Fast path, taken only when no URL was given and the request has an md5. The key is
            // the md5, then the string form of sizeType, then the account uid, the same layout
            // used when storing below.
            if (requestParams.fileInfo != null && TextUtils.isEmpty(requestParams.url)
                    && !TextUtils.isEmpty(requestParams.fileInfo.mMd5)) {
                StringBuffer key = new StringBuffer(requestParams.fileInfo.mMd5);
                key.append(requestParams.sizeType);
                key.append(ImageloaderAccountHolder.getAccount().getUid());
                requestParams.url = mMemoryCache.get(key.toString());
                if (!TextUtils.isEmpty(requestParams.url)) {
                    ImageSize imageSize = mThumbnailSizer.getImageSize(requestParams.sizeType);
                    if (imageSize != null) {
                        try {
                            // When a copy at exactly this size is cached, every other lookup is
                            // skipped and the stored URL is loaded on the main thread, ahead of
                            // queued messages. An exception here is logged and the normal path
                            // continues.
                            if (mCache.hasSizedCache(requestParams.fileInfo.mMd5, imageSize.mWidth, imageSize.mHeight)) {
                                mUiHandler.postAtFrontOfQueue(new Runnable() {
                                    public void run() {
                                        if (isInValid()) {
                                            return;
                                        }
                                        loadIntoView(requestParams, requestParams.viewRef.get());
                                    }
                                });
                                return;
                            }
                        } catch (Exception e) {
                            KernelLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }
            }

            // 获取一次thumbnail url
            if (TextUtils.isEmpty(requestParams.url) && requestParams.fileInfo != null
                    && requestParams.sizeType != null) {
                // Storing the resolved URL lets the next request for the same md5, size and user
                // reach the fast path above, though that path still needs hasSizedCache to
                // succeed.
                requestParams.url = mThumbnailSizer.getKey(requestParams.fileInfo, requestParams.sizeType);
                if (!TextUtils.isEmpty(requestParams.fileInfo.mMd5)
                        && !TextUtils.isEmpty(requestParams.url)) {
                    StringBuffer key = new StringBuffer(requestParams.fileInfo.mMd5);
                    key.append(requestParams.sizeType).append(ImageloaderAccountHolder.getAccount().getUid());
                    mMemoryCache.put(key.toString(), requestParams.url);
                }
            }

            // 先从原图缓存中获取
            if (requestParams.fileInfo != null && requestParams.fileInfo.mMd5 != null) {
                // The preloaded original is cached under md5 + "6464". When that file exists, a
                // downsampled decode of it is set as the placeholder on the request's own options
                // object, and uw(true) is called.
                final String NETWORK_PHOTO_PRELOADER_SUFFIX = "6464";
                File originalFile = ImageLoader.getInstance()
                        .getCachedFile(requestParams.fileInfo.mMd5 + NETWORK_PHOTO_PRELOADER_SUFFIX);
                if ((originalFile != null) && originalFile.exists()) {
                    Drawable drawable = decodeSampled(originalFile, requestParams);
                    if (drawable != null) {
                        requestParams.requestOptions.placeholder(drawable);
                        requestParams.requestOptions.uw(true);
                    }
                }
            }

            String url = requestParams.url;
            String localPath = requestParams.localPath;
            String originalUrl = requestParams.originalUrl;
            // May be null once the fragment is collected; the builder then falls back to mContext
            // below.
            Fragment fragment = requestParams.fragmentRef.get();
            final RequestOptions requestOptions = requestParams.requestOptions;
            final GlideLoadingListener listener = requestParams.listener;

            if (isInValid()) {
                return;
            }

            final GlideDrawableTarget target = new GlideDrawableTarget(params.viewRef.get(), listener);
            target.WL(R.id.time_line_image_tag_position);

            File cacheFile = null;
            // startsWith("http") also matches "https" URLs. Only such URLs are looked up in the
            // file cache.
            if (!TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME)) {
                cacheFile = mCache.getCachedFile(url);
            }

            File thumbnail = null;
            // On a cache miss the path, md5 and size query parameters are read. Any size other
            // than the full-screen one is also looked up under getCacheUrl(path), and a hit makes
            // that file the load source.
            if (cacheFile == null && !TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME)) {
                String path = Uri.parse(url).getQueryParameter(PATH_PARAM);
                String fileMd5 = Uri.parse(url).getQueryParameter(MD5_PARAM);
                String size = Uri.parse(url).getQueryParameter(SIZE_PARAM);
                String fullSize = mThumbnailSizer.
                        getSizeParam(ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE);
                String thumSize = mThumbnailSizer.
                        getSizeParam(ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
                if (!TextUtils.isEmpty(size) && !size.equalsIgnoreCase(fullSize)
                        && !TextUtils.isEmpty(path)) {
                    String cacheUrl = mThumbnailSizer.getCacheUrl(path);
                    KernelLog.i(TAG, "glideFile get cacheUrl = " + cacheUrl);
                    thumbnail = mCache.getCachedFile(cacheUrl);
                }

                // 网格缩略图未命中缓存且没有localPath时，使用已缓存的预加载缩略图作为localPath
                if (thumbnail == null && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(size)
                        && size.equalsIgnoreCase(thumSize) && TextUtils.isEmpty(localPath)) {
                    // The grid preload key is built from the path and md5 with
                    // GRID_THUMBNAIL_FULL_PRELOAD_SIZE. A hit changes only the local localPath,
                    // never params.localPath.
                    String recycleThumbPath = mCache.getThumbnailPath(
                            new ImageLoadRequest(path, fileMd5),
                            ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE);
                    File recycleThumbnail = mCache.getCachedFile(recycleThumbPath);
                    if (recycleThumbnail != null && recycleThumbnail.exists()) {
                        localPath = recycleThumbnail.getAbsolutePath();
                        KernelLog.d(TAG, "add thumbnail = " + localPath
                                + " url = " + url);
                    }
                }
            }

            if (isInValid()) {
                return;
            }

            // Records whether a cached thumbnail file became the source, for the error panel.
            final boolean haveThumb = thumbnail != null;
            final VideoPlayErrorPanel errorPanel = new VideoPlayErrorPanel(params.viewRef.get(),
                    url, localPath, haveThumb);

            final NovelStatistics statistics;
            // The NovelStatistics object replaces the plain url as the load model only when
            // originalUrl is http(s) and neither cached file was found.
            if (!TextUtils.isEmpty(originalUrl) && originalUrl.startsWith(HTTP_SCHEME)) {
                statistics = new NovelStatistics(url, originalUrl);
            } else {
                statistics = null;
            }

            b<Drawable> builder;
            // Glide is bound to the fragment only while its activity exists and is not finishing.
            // The source order is cacheFile, then thumbnail, then the url or statistics model.
            if ((fragment != null) && (fragment.getActivity() != null)
                    && !fragment.getActivity().isFinishing()) {
                if (cacheFile != null) {
                    builder = Glide.with(fragment).load(cacheFile);
                } else if (thumbnail != null) {
                    builder = Glide.with(fragment).load(thumbnail);
                } else {
                    builder = Glide.with(fragment).load(statistics == null ? url : statistics);
                }

                // With a local path, a second request for that path is attached as the thumbnail.
                // Its options come from buildOptions(localPath, ...) and its failures go to
                // errorPanel.thumbnailListener.
                if (!TextUtils.isEmpty(localPath)) {
                    RequestOptions thumbnailOption = new RequestOptions();
                    thumbnailOption.a(mCache.buildOptions(localPath, requestOptions));
                    builder.thumbnail(Glide
                            .with(fragment)
                            .load(localPath)
                            .apply(thumbnailOption)
                            .listener(errorPanel.thumbnailListener)
                    );
                }
            } else {
                if (cacheFile != null) {
                    builder = Glide.with(mContext).load(cacheFile);
                    KernelLog.i(TAG, "cacheFile get url = " + url);
                } else if (thumbnail != null) {
                    builder = Glide.with(mContext).load(thumbnail);
                    KernelLog.i(TAG, "glideFile get url = " + url);
                } else {
                    builder = Glide.with(mContext).load(statistics == null ? url : statistics);
                }

                if (!TextUtils.isEmpty(localPath)) {
                    RequestOptions thumbnailOption = new RequestOptions();
                    thumbnailOption.a(mCache.buildOptions(localPath, requestOptions));
                    builder.thumbnail(Glide
                            .with(mContext)
                            .load(localPath)
                            .apply(thumbnailOption)
                            .listener(errorPanel.thumbnailListener)
                    );
                }
            }

            // Main options come from buildOptions for the url, with Priority.NORMAL passed to ___.
            RequestOptions options = mCache.buildOptions(url, requestOptions).___(Priority.NORMAL);
            try {
                // If applying options or the listener throws, the task ends here and nothing is
                // loaded.
                builder.apply(options).listener(errorPanel.mainListener);
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage());
                return;
            }

            if (isInValid()) {
                return;
            }

            final b finalBuilder = builder;
            final GlideDrawableTarget finalTarget = target;

            // into() runs on the main thread. Cancellation is checked again just before it,
            // because the view may have been rebound while the message waited, and exceptions from
            // into() are logged, not thrown.
            mUiHandler.post(new Runnable() {
                public void run() {
                    try {
                        if (isInValid()) {
                            return;
                        }

                        finalBuilder.into(finalTarget);
                    } catch (Exception e) {
                        KernelLog.e(TAG, e.getMessage());
                    } // 屏蔽into崩溃错误
                }
            });
        }

        /**
         * Decodes in two passes: bounds only, then pixels at a power-of-two sample size chosen
         * against the view's current size, or 300x300 once the view is gone. Any exception,
         * including a missing file, returns null.
         */
        private Drawable decodeSampled(File file, RequestParams params) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                FileInputStream boundsStream = new FileInputStream(file);
                try {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                } finally {
                    boundsStream.close();
                }
                ImageView imageView = params.viewRef.get();
                int imageViewWidth = 300;
                int imageViewHeight = 300;

                if (imageView != null) {
                    imageViewWidth = imageView.getWidth();
                    imageViewHeight = imageView.getHeight();
                }

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                int inSampleSize = 1;
                // Division is left to right, outWidth / inSampleSize / 2. Example: a 2000x1500
                // image for a 300x300 view: at 1, 1000 and 750 pass, giving 2; at 2, 500 and 375
                // pass, giving 4; at 4, 250 < 300 stops, so about 500x375 is decoded.
                while ((options.outWidth / inSampleSize/2 >= imageViewWidth) &&
                        (options.outHeight / inSampleSize/2 >= imageViewHeight)) {
                    inSampleSize *= 2;
                }

                // RGB_565 takes two bytes per pixel and has no alpha, half the memory of
                // ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                Bitmap original;
                FileInputStream decodeStream = new FileInputStream(file);
                try {
                    original = BitmapFactory.decodeStream(decodeStream, null, options);
                } finally {
                    decodeStream.close();
                }
                return new BitmapDrawable(original);
            } catch (Exception e) {
                KernelLog.d(TAG, "decodeFile Failed");
            }

            return null;
        }

        /**
         * Fast-path load, called from the runnable posted to the main thread, so into() is called
         * directly. It loads only the url, with plain buildOptions, no thumbnail request and the
         * error panel told a thumbnail exists.
         */
        private void loadIntoView(final RequestParams params, final ImageView view) {
            final RequestParams requestParams = params;
            String url = requestParams.url;
            String localPath = requestParams.localPath;
            Fragment fragment = requestParams.fragmentRef.get();
            final RequestOptions requestOptions = requestParams.requestOptions;
            final GlideLoadingListener listener = requestParams.listener;

            final GlideDrawableTarget target = new GlideDrawableTarget(view, listener);
            target.WL(R.id.time_line_image_tag_position);

            final VideoPlayErrorPanel errorPanel = new VideoPlayErrorPanel(view, url, localPath, true);

            b<Drawable> builder = (fragment != null) && (fragment.getActivity() != null)
                    && !fragment.getActivity().isFinishing() ?
                    Glide.with(fragment).load(url) :
                    Glide.with(mContext).load(url);

            final RequestOptions options = mCache.buildOptions(url, requestOptions);
            try {
                builder.apply(options).listener(errorPanel.mainListener).into(target);
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage());
            }
        }

        /**
         * Returns the difference of the two Priority ordinals; any exception, such as a null
         * other, makes them compare equal.
         */
        public int comparePriority(IPriority other) {
            try {
                int priorityCount = this.getPriority();
                int otherPriorityCount = other.getPriority();
                return priorityCount - otherPriorityCount;
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public int getPriority() {
            return priority.ordinal();
        }

        @Override
        public int getOrder() {
            return 0;
        }
    }
}
