/*
 * Loads bitmaps for URLs or local file paths and hands them to listeners on the main thread, with
 * one task per URL shared by every listener that asks for it. Load and cancel calls post messages
 * to a private HandlerThread, where handleMessage keeps the bookkeeping maps and processQueue
 * takes the next pending task: a memory-cache or disk-cache hit is answered at once, and a miss is
 * submitted to a three-thread priority pool whose ImageTask.run decodes a local file or starts a
 * BdNetTask download. Network callbacks map the BdNetTask back to its task, then either schedule a
 * retry with growing delay or post MSG_DOWNLOAD_DONE, which decodes, caches and notifies. After
 * listeners run on the main thread, MSG_FINISH_TASK releases the task and processing continues.
 * Preloads use placeholder UrlListener objects, at most five kept in a recent list, so a
 * top-priority request can stop one of their downloads when the threads are busy.
 */
package com.baidu.searchbox.novel.core.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.animation.AnimationUtils;

import com.baidu.searchbox.novel.core.NovelContext;
import com.baidu.searchbox.novel.core.img.DiskLruCache.Editor;
import com.baidu.searchbox.novel.core.img.DiskLruCache.Snapshot;
import com.baidu.searchbox.novel.core.utils.BitmapMemoryCache;
import com.baidu.searchbox.novel.core.utils.NovelLog;
import com.baidu.searchbox.novel.core.utils.CacheKeyUtils;
import com.baidu.searchbox.novel.core.utils.BitmapFiles;
import com.baidu.searchbox.novel.core.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * The same handleMessage serves both handlers, so the thread a message runs on depends on the
 * handler it is sent to: MSG_NOTIFY_LOADED goes to mUIHandler and runs on the main thread, and the
 * other codes go to mThreadHandler. onProgress and onFailure come from the BdNetTask objects that
 * createNetTask registers this loader with.
 */
public final class BdImageLoader implements Handler.Callback, BdNetTask.OnImageLoadCallback {

    /**
     * Smaller values are more urgent: comparePriority orders by ascending priority, so
     * MAX_PRIORITY (0) leaves the pool queue before PRIORITY_NORMAL (1) and MIN_PRIORITY (2), the
     * value preloads use.
     */
    public static final int MAX_PRIORITY = 0;
    public static final int PRIORITY_NORMAL = MAX_PRIORITY + 1;
    public static final int MIN_PRIORITY = PRIORITY_NORMAL + 1;
    private static final String TAG = BdImageLoader.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static final String CACHE_DIR = "/baidu/flyflow/cache/img";
    /**
     * Size cap handed to DiskLruCache.open: 16 * 1024 * 1024 = 16,777,216 bytes.
     */
    private static final int DISK_CACHE_SIZE = 16 * 1024 * 1024; // 16MB
    /**
     * Created lazily by getInstance and set back to null by release, so a later getInstance builds
     * a new loader with its own thread and pool.
     */
    private static BdImageLoader instance;

    /**
     * Codes run consecutively from 1 to 10 and are dispatched in handleMessage; msg.obj carries
     * the request, task, listener or URL the code expects.
     */
    private static final int MSG_LOAD = 1;
    private static final int MSG_NOTIFY_LOADED = MSG_LOAD + 1;
    private static final int MSG_CANCEL = MSG_NOTIFY_LOADED + 1;
    private static final int MSG_ADD_LISTENER = MSG_CANCEL + 1;
    private static final int MSG_PROCESS_QUEUE = MSG_ADD_LISTENER + 1;
    private static final int MSG_CLEAR = MSG_PROCESS_QUEUE + 1;
    private static final int MSG_DOWNLOAD_DONE = MSG_CLEAR + 1;
    private static final int MSG_EVICT_CACHE = MSG_DOWNLOAD_DONE + 1;
    private static final int MSG_FINISH_TASK = MSG_EVICT_CACHE + 1;
    private static final int MSG_PRELOAD = MSG_FINISH_TASK + 1;

    /**
     * Retries wait RETRY_DELAY_MS * retryCount * retryCount after the count is raised: 1000 ms
     * after the first failure, 4000 ms after the second, and the third failure reaches
     * MAX_RETRY_COUNT and notifies listeners without a bitmap.
     */
    private static final int RETRY_DELAY_MS = 1000;
    private static final int FLAG_NONE = 0;
    /**
     * While paused, a queue-processing message is re-sent every 500 ms until resume clears the
     * flag.
     */
    private static final int REPOST_DELAY_MS = 500;
    /**
     * Longest time a pool thread blocks in run() after starting a download; stopTask wakes it
     * earlier.
     */
    private static final int WAIT_TIMEOUT_MS = 60000;
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Core and maximum pool size, and the count of registered downloads at which a MAX_PRIORITY
     * task may stop a preload-only download.
     */
    private static final int MAX_THREADS = 3;
    /**
     * Cap on recentListeners; when it is reached, preloadInternal recycles the oldest placeholder
     * for the new URL.
     */
    private static final int MAX_RECENT_LISTENERS = 5;
    private static final int MIN_DECODE_SIZE = 1024;
    private static final int DEFAULT_SAMPLE_SIZE = 4;
    private static final int DEFAULT_BUFFER_COUNT = 8;


    /**
     * Placeholder listeners created for preloads, least recently used first; preloadInternal moves
     * a reused one to the end and takes from the front when the cap is hit.
     */
    private LinkedList<UrlListener> recentListeners;
    private LinkedList<ImageTask> pendingTasks; // url尚未下载的任务队列
    /**
     * Each listener's list holds the tasks it waits on; removeListener and the unique-request rule
     * in handleLoadRequest walk it to detach a listener from all its URLs at once.
     */
    private Hashtable<BdImageLoaderListener, List<ImageTask>> listenerTasks; // listener与task的映射
    /**
     * Keyed by the BdNetTask because the network callbacks receive only that object; writes are
     * wrapped in synchronized (runningTasks) since run() adds entries from pool threads.
     */
    private Hashtable<BdNetTask, ImageTask> runningTasks; // 正在下载中的任务列表
    /**
     * Holds at most one task per URL string, which is how several listeners asking for the same
     * URL share one load.
     */
    private Hashtable<String, ImageTask> urlTasks; // url与task的映射

    /**
     * Bound to the loader's own HandlerThread; messages sent here are handled one at a time, which
     * serializes queue processing and task bookkeeping.
     */
    private Handler mThreadHandler;
    /**
     * Main-looper handler used for MSG_NOTIFY_LOADED and for direct bitmap hand-offs, so
     * onLoadingComplete is called on the main thread.
     */
    private Handler mUIHandler;

    private ThreadPoolExecutor executor;
    private DiskLruCache diskCache;
    private Object mLock = new Object();
    /**
     * Written by pause and resume on the caller's thread and read when MSG_PROCESS_QUEUE is
     * handled; it holds back new queue processing but does not stop tasks already in the pool.
     */
    private boolean paused = false;
    /**
     * Shorter side of the display in pixels; scaleBitmap stretches downscaled bitmaps narrower
     * than this up to it. It stays 0 if the display query throws, which turns the stretch off.
     */
    private int mScreenWidth = 0;

    /**
     * Estimated maximum bitmap size for current device, queried from EGL.
     */
    private int maxBitmapSize = 0;

    private BdImageLoader() {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mThreadHandler = new Handler(thread.getLooper(), this);
        mUIHandler = new Handler(Looper.getMainLooper(), this);

        // Three fixed threads feed from an unbounded PriorityBlockingQueue, which needs mutually
        // comparable elements. submit() would otherwise wrap each ImageTask in a plain FutureTask;
        // the newTaskFor overrides wrap it in PriorityFutureTask, which compares by the wrapped
        // task's priority. A task arriving while fewer than three threads exist starts on a new
        // thread without queueing.
        executor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>()) {
            @Override
            protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
                return new PriorityFutureTask<T>(callable);
            }

            @Override
            protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
                return new PriorityFutureTask<T>(runnable, value);
            }
        };

        listenerTasks = new Hashtable<BdImageLoaderListener, List<ImageTask>>();
        urlTasks = new Hashtable<String, ImageTask>();
        runningTasks = new Hashtable<BdNetTask, ImageTask>();
        pendingTasks = new LinkedList<ImageTask>();
        recentListeners = new LinkedList<UrlListener>();
        // A failure here leaves maxBitmapSize at 0, and mScreenWidth too if the display query is
        // what failed; scaleBitmap then returns every bitmap unchanged.
        try {
            DisplayMetrics dm = NovelContext.getAppContext().getResources().getDisplayMetrics();
            mScreenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            maxBitmapSize = queryMaxTextureSize();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Synchronized so concurrent first calls cannot build two loaders, each with its own thread
     * and pool.
     */
    public synchronized static BdImageLoader getInstance() {
        if (null == instance) {
            instance = new BdImageLoader();
        }
        return instance;
    }

    /**
     * Largest texture edge found by queryMaxTextureSize, at least 1024, or 0 if that query threw
     * in the constructor.
     */
    public int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    /**
     * Posts the URL to the loader thread, where preloadInternal fills the caches at MIN_PRIORITY;
     * null or empty URLs are ignored here.
     */
    public void preload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Message msg = mThreadHandler.obtainMessage(MSG_PRELOAD, url);
        mThreadHandler.sendMessageDelayed(msg, 1);
    }

    /**
     * Each non-null URL is posted separately through preload; a null or empty list does nothing.
     */
    public void preloadAll(List<String> urlList) {
        if (null == urlList || urlList.isEmpty()) {
            return;
        }
        for (int i = 0; i < urlList.size(); i ++) {
            String url = urlList.get(i);
            if (null != url) {
                preload(url);
            }
        }
    }

    /**
     * Opens the default EGL display, lists its configs, keeps the largest EGL_MAX_PBUFFER_WIDTH
     * any config reports, then terminates the display. The result is floored at 1024: configs
     * reporting 2048 and 4096 give 4096, and configs that all report 0 give 1024.
     */
    private int queryMaxTextureSize() {
        int maxTextureSize = 0;
        int maxViewportDims[] = new int[2];
        int maxTextureSizeArray[] = new int[1];
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        maxViewportDims = new int[2];
        // eglInitialize writes the EGL major and minor version into this two-element array.
        egl.eglInitialize(display, maxViewportDims);

        int configsCount[] = new int[1];

        // The first call passes no array and only fills configsCount, which sizes the array for
        // the second call.
        egl.eglGetConfigs(display, null, 0, configsCount);
        EGLConfig[] configss = new EGLConfig[configsCount[0]];
        egl.eglGetConfigs(display, configss, configsCount[0], configsCount);

        // Get the max supported texture size.
        maxTextureSize = 0;
        for (int i = 0; i < configsCount[0]; i++) {
            egl.eglGetConfigAttrib(display, configss[i], EGL10.EGL_MAX_PBUFFER_WIDTH,
                    maxTextureSizeArray);
            if (maxTextureSize < maxTextureSizeArray[0]) {
                maxTextureSize = maxTextureSizeArray[0];
            }
        }
        egl.eglTerminate(display);
        return Math.max(maxTextureSize, 1024);
    }

    /**
     * Scale the bitmap to a reasonable size.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        // A size of 0 means the EGL query failed, so no scaling is attempted; a null bitmap is
        // passed through.
        if (maxBitmapSize <= 0 || null == bitmap) {
            return bitmap;
        }

        if (bitmap.getWidth() <= maxBitmapSize && bitmap.getHeight() <= maxBitmapSize) {
            return bitmap;
        }

        // An empty side would give a zero target size for createScaledBitmap, so such a bitmap is
        // returned as is.
        if (0 == bitmap.getWidth() || 0 == bitmap.getHeight()) {
            return bitmap;
        }

        // The larger overflow ratio makes both sides fit within maxBitmapSize while keeping the
        // aspect: with maxBitmapSize 4096, a 1000 x 8192 bitmap gives ratio 2 and a 500 x 4096
        // target.
        float ratio = Math.max(bitmap.getWidth() / (float) maxBitmapSize,
                bitmap.getHeight() / (float) maxBitmapSize);
        int width = (int) (bitmap.getWidth() / ratio);
        int height = (int) (bitmap.getHeight() / ratio);
        // Clamps any rounding above the limit.
        width = width > maxBitmapSize ? maxBitmapSize : width;
        height = height > maxBitmapSize ? maxBitmapSize : height;
        boolean isCut = false;
        // A result narrower than the screen is widened to mScreenWidth, its height scaled by the
        // same factor, then cropped to maxBitmapSize rows. Continuing the example with
        // mScreenWidth 1080: stretch 2.16, target 1080 x 8847, crop to the top 1080 x 4096.
        if (width < mScreenWidth && width > 0) {
            float stretch = (float) mScreenWidth / width;
            width = mScreenWidth;
            height *= stretch;
            isCut = true;
        }
        Bitmap inBitmap = null;
        try {
            inBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (isCut && null != inBitmap) {
                inBitmap = Bitmap.createBitmap(inBitmap, 0, 0, mScreenWidth, maxBitmapSize);
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        } catch (Error error) {
            error.printStackTrace();
            System.gc();
        }
        // After a caught failure this is null if scaling failed, or the scaled but uncropped
        // bitmap if only the crop failed; callers receive null as if decoding had failed.
        return inBitmap;
    }

    /**
     * Opens the disk cache on first use, only while external storage is mounted, under the SD path
     * plus CACHE_DIR. It returns null while storage is unmounted or after open throws, and the
     * next call tries again because diskCache stays null.
     */
    public DiskLruCache getDiskCache() {
        try {
            if (null == diskCache) {
                if (StorageUtils.isSdCardMounted()) {
                    String dir = StorageUtils.getSDPath();
                    File cacheDir = new File(dir + CACHE_DIR);
                    // When no directory exists at the path, mkdirs creates it with its parents.
                    if (!(cacheDir.exists() && cacheDir.isDirectory())) {
                        cacheDir.deleteOnExit();
                        cacheDir.mkdirs();
                    }
                    // Entries are read and written at value index 0 throughout this class.
                    diskCache = DiskLruCache.open(cacheDir, 1, 1, DISK_CACHE_SIZE);
                }
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
            diskCache = null;
        }

        return diskCache;
    }

    /**
     * Shortest form: the overloads below fill in no separate cache key, caching on,
     * PRIORITY_NORMAL and unique per listener.
     */
    public void loadImage(String url, BdImageLoaderListener listener) {
        loadImageWithKey(url, null, listener);
    }

    public void loadImageWithKey(String url, String key, BdImageLoaderListener listener) {
        loadImageWithCachePolicy(url, key, listener, true);
    }

    public void loadImageWithCachePolicy(String url, String key, BdImageLoaderListener listener,
            boolean toCacheAndDisk) {
        loadImageWithPriority(url, key, listener, toCacheAndDisk, PRIORITY_NORMAL);
    }

    public void loadImageWithPriority(String url, String key, BdImageLoaderListener listener,
            boolean toCacheAndDisk, int priority) {
        loadImageWithOptions(url, key, listener, toCacheAndDisk, priority, true);
    }

    /**
     * All load overloads end here. The request is only posted to the loader thread; the bitmap, or
     * null after retries run out, reaches the listener later on the main thread. With unique set,
     * a new URL for the same listener drops that listener's earlier URLs (see handleLoadRequest).
     */
    public void loadImageWithOptions(String url, String key, BdImageLoaderListener listener,
            boolean toCacheAndDisk, int priority, boolean unique) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadRequest lr = new LoadRequest(url, key, listener, toCacheAndDisk);
        lr.mPriority = priority;
        lr.mUnique = unique;
        mThreadHandler.obtainMessage(MSG_LOAD, lr).sendToTarget();
    }

    /**
     * Keys, when given, must match the URLs one for one; a size mismatch drops the whole call.
     * Both lists are copied before posting. Each URL is sent with unique false: with unique true,
     * every later URL for this listener would detach it from the earlier ones, leaving only the
     * last image loading for it.
     */
    public void loadImages(List<String> urlList, List<String> keys, BdImageLoaderListener listener,
            boolean toCacheAndDisk, int priority) {
        if (null == urlList || urlList.isEmpty()) {
            return;
        }

        if (null != keys) {
            if (keys.size() != urlList.size()) {
                return;
            }
        }

        List<String> newUrlList = new LinkedList<String>();
        newUrlList.addAll(urlList);

        List<String> newKeys = null;
        if (null != keys && keys.size() > 0) {
            newKeys = new LinkedList<String>();
            newKeys.addAll(keys);
        }

        for (int i = 0; i < newUrlList.size(); i ++) {
            loadImageWithOptions(newUrlList.get(i),
                    null != newKeys && i < newKeys.size() ? newKeys.get(i) : null,
                    listener,
                    toCacheAndDisk,
                    priority,
                    false);
        }
    }

    /**
     * Posts the listener to the loader thread, where MSG_ADD_LISTENER runs removeListener: the
     * listener leaves every task it joined, and tasks left without listeners are released and
     * their downloads stopped.
     */
    public void cancelRequests(BdImageLoaderListener listener) {
        if (null != listener) {
            mThreadHandler.obtainMessage(MSG_ADD_LISTENER, listener).sendToTarget();
        }
    }

    /**
     * Only sets the flag; downloads already in the pool continue, and queue processing restarts
     * when resume posts MSG_PROCESS_QUEUE.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        mThreadHandler.sendEmptyMessageDelayed(MSG_PROCESS_QUEUE, 0);
    }

    /**
     * Tears the loader down: queued loads are dropped, running BdNetTasks are stopped with their
     * callback detached so late results do not reach this loader, the pool and looper are shut
     * down, and instance is cleared so the next getInstance starts over.
     */
    public void release() {
        paused = false;
        mThreadHandler.removeMessages(MSG_LOAD); // avoid start more tasks
        mThreadHandler.sendEmptyMessage(MSG_CLEAR); // clear tasks
        mThreadHandler.removeCallbacksAndMessages(null); // remove all messages

        if (null != runningTasks && runningTasks.size() > 0) {
            for (Map.Entry<BdNetTask, ImageTask> entry : runningTasks.entrySet()) {
                BdNetTask task = entry.getKey();
                task.stop();
                task.setCallback(null);
                entry.getValue().stopTask();
            }
            runningTasks.clear();
            runningTasks = null;
        }

        if (null != listenerTasks && listenerTasks.size() > 0) {
            listenerTasks.clear();
            listenerTasks = null;
        }

        executor.shutdown();
        executor = null;

        if (null != mThreadHandler) {
            mThreadHandler.getLooper().quit();
            mThreadHandler = null;
        }

        if (null != mUIHandler) {
            mUIHandler = null;
        }

        diskCache = null;
        instance = null;
    }

    /**
     * Returns true for every code, so no message falls through to a Handler's own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PRELOAD:
                if (msg.obj instanceof String) {
                    preloadInternal((String) msg.obj);
                }
                break;
            case MSG_LOAD:
                // A task object here is a retry scheduled by a network callback or
                // MSG_DOWNLOAD_DONE; a LoadRequest comes from the public load calls. Both branches
                // queue work and then ask for queue processing.
                if (msg.obj instanceof ImageTask) { // retry
                    requeueTask((ImageTask) msg.obj);
                    mThreadHandler.sendEmptyMessage(MSG_PROCESS_QUEUE);
                } else if (msg.obj instanceof LoadRequest) {
                    handleLoadRequest((LoadRequest) msg.obj);
                    mThreadHandler.sendEmptyMessage(MSG_PROCESS_QUEUE);
                }
                break;
            case MSG_NOTIFY_LOADED:
                // Runs on the main thread. The bitmap may be null when retries ran out. An empty
                // mUrl marks a task already released, whose listeners are skipped.
                if (msg.obj instanceof ImageTask) {
                    ImageTask task = (ImageTask) msg.obj;
                    if (!TextUtils.isEmpty(task.mUrl)) {
                        // Locks the list because the loader thread adds listeners to it under the
                        // same lock in handleLoadRequest.
                        synchronized(task.listeners) {
                            try {
                                if (null != task.listeners && !task.listeners.isEmpty()) {
                                    for (int i = 0; i < task.listeners.size(); i++) {
                                        BdImageLoaderListener l = task.listeners.get(i);
                                        if (l != null) {
                                            l.onLoadingComplete(task.mUrl, task.mBitmap);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }
                    }
                    // After listeners run on the UI thread, cleanup is handed back to the loader
                    // thread. handleLoadRequest removes this pending message if a new listener
                    // joins the same task before it has a bitmap; once it has one, the bitmap is
                    // handed to the new listener directly.
                    mThreadHandler.obtainMessage(MSG_FINISH_TASK, task).sendToTarget();
                }
                break;
            case MSG_CANCEL:
                // Drops the task from the maps without stopping it or clearing its listeners, then
                // lets the next pending task start.
                if (msg.obj instanceof ImageTask) {
                    ImageTask task = (ImageTask) msg.obj;
                    removeTask(task);
                    mThreadHandler.sendEmptyMessage(MSG_PROCESS_QUEUE);
                }
                break;
            case MSG_ADD_LISTENER:
                if (msg.obj instanceof BdImageLoaderListener) {
                    removeListener((BdImageLoaderListener) msg.obj);
                }
                break;
            case MSG_PROCESS_QUEUE:
                // The handled Message is recycled after dispatch, so a fresh copy with the same
                // fields is posted for the retry in 500 ms.
                if (msg.what == MSG_PROCESS_QUEUE) {
                    if (paused) {
                        Message newMsg = mThreadHandler.obtainMessage(MSG_PROCESS_QUEUE, msg.obj);
                        newMsg.arg1 = msg.arg1;
                        newMsg.arg2 = msg.arg2;
                        mThreadHandler.sendMessageDelayed(newMsg, REPOST_DELAY_MS);
                        return true;
                    }
                }
                processQueue();
                break;
            case MSG_CLEAR:
                // Releases from a copy of the values, because releaseTask removes entries from
                // urlTasks and iterating the Hashtable view while it changes would throw
                // ConcurrentModificationException.
                if (!urlTasks.isEmpty()) {
                    List<ImageTask> tasks = new ArrayList<ImageTask>(urlTasks.values());
                    for (int i = 0; i < tasks.size(); i++) {
                        ImageTask task = tasks.get(i);
                        releaseTask(task);
                    }
                }
                urlTasks.clear();
                pendingTasks.clear();
                runningTasks.clear();
                listenerTasks.clear();
                break;
            case MSG_DOWNLOAD_DONE:
                if (msg.obj instanceof ImageTask) {
                    ImageTask task = (ImageTask) msg.obj;
                    // Decoding runs here on the loader thread. A null bitmap, from empty data, a
                    // failed decode, failed scaling or an invalid image, counts as a failed
                    // attempt: count 0 becomes 1 and retries after 1000 ms, 1 becomes 2 and
                    // retries after 4000 ms, and the third failure notifies with null.
                    task.decodeAndStore();

                    if (null == task.mBitmap) {
                        task.retryCount ++;
                        if (task.retryCount < MAX_RETRY_COUNT) {
                            Message newMsg = mThreadHandler.obtainMessage(MSG_LOAD, task);
                            mThreadHandler.sendMessageDelayed(newMsg, RETRY_DELAY_MS * task.retryCount * task.retryCount);
                        } else {
                            mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, task).sendToTarget();
                        }
                    } else {
                        mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, task).sendToTarget();
                    }
                }
                break;
            case MSG_FINISH_TASK:
                // Releasing the task after its listeners were called also stops its BdNetTask and
                // wakes its waiting pool thread through stopTask.
                if (msg.obj instanceof ImageTask) {
                    ImageTask task = (ImageTask) msg.obj;
                    releaseTask(task);
                    mThreadHandler.sendEmptyMessage(MSG_PROCESS_QUEUE);
                }
                break;
            case MSG_EVICT_CACHE:
                // The memory cache is keyed by the raw string and the disk cache by its hash, as
                // in loadBitmap. Only entries stored under this URL are evicted; one cached under
                // a separate key is not matched.
                if (msg.obj instanceof String) {
                    String url = (String) msg.obj;
                    if (!TextUtils.isEmpty(url)) {
                        String key = CacheKeyUtils.hashKey(url, false);
                        BitmapMemoryCache.getCache().remove(url);
                        try {
                            getDiskCache().remove(key);
                        } catch (Exception e) {
                            NovelLog.printStackTrace(e);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs on the loader thread. An existing memory-cache entry ends the preload. A URL already
     * held by a recent placeholder is only moved to the end of the list, with no new request.
     * Otherwise a placeholder becomes the listener of a MIN_PRIORITY request, so the load can be
     * tracked, cancelled and preempted like any other.
     */
    private void preloadInternal(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bitmap bitmap = BitmapMemoryCache.getCache().get(url);
        if (null != bitmap) {
            return;
        }

        // 检查是否有相同的URL在处理和缓存中
        UrlListener urlListener = null;
        for (int i = 0; i < recentListeners.size(); i ++) {
            UrlListener ul = recentListeners.get(i);
            if (url.equals(ul.mUrl)) {
                urlListener = ul;
                break;
            }
        }

        if (urlListener != null) {
            recentListeners.remove(urlListener);
            recentListeners.addLast(urlListener);
        } else {
            if (recentListeners.size() >= MAX_RECENT_LISTENERS) {
                // The oldest placeholder is detached by removeListener before its URL changes:
                // equals and hashCode use mUrl, so after the change it would no longer match its
                // entry in listenerTasks. Tasks only it was waiting on are released.
                UrlListener listener = recentListeners.removeFirst();
                removeListener(listener);
                listener.mUrl = url;
                urlListener = listener;
            } else {
                urlListener = new UrlListener(url);
            }

            recentListeners.addLast(urlListener);
            LoadRequest lr = new LoadRequest(url, null, urlListener, true);
            lr.mPriority = MIN_PRIORITY;
            // add listener
            handleLoadRequest(lr);
            // Called directly rather than by message because this already runs on the loader
            // thread.
            processQueue();
        }
    }

    /**
     * Handle request from user, always add new listener to task list, choose
     * the best way to use stored task if possible
     */
    private void handleLoadRequest(LoadRequest data) {
        if (null == data || TextUtils.isEmpty(data.mUrl)) {
            return;
        }
        // remove old tasks
        if (data.mUnique) {
            // Unique rule: if the listener already waits on tasks and none of them is for this
            // URL, it is detached from all of them first. An image view that asked for A and now
            // asks for B thus stops waiting on A, and A's task is released if no one else waits on
            // it; asking for A again changes nothing.
            List<ImageTask> listenerTaskList = listenerTasks.get(data.mListener);
            if (null != listenerTaskList && !listenerTaskList.isEmpty()) {
                boolean isValid = true;
                for (int i = 0; i < listenerTaskList.size(); i++) {
                    ImageTask t = listenerTaskList.get(i);
                    if (data.mUrl.equals(t.mUrl)) {
                        isValid = false;
                    }
                }
                if (isValid) {
                    // remove old tasks
                    removeListener(data.mListener);
                }
            }
        }

        // One task per URL: a later request joins the existing task instead of starting a second
        // load.
        ImageTask task = urlTasks.get(data.mUrl);
        if (task != null) {
            if (task.listeners.contains(data.mListener)) {
                // 已经有该listener，即已在tasks中
                return;
            }

            if (null != task.mBitmap) {
                // The listener gets the finished bitmap in a main-thread post and is not recorded
                // in the task or in listenerTasks, so cancelRequests has nothing to undo for it.
                final BdImageLoaderListener listener = data.mListener;
                final String url = data.mUrl;
                final Bitmap bitmap = task.mBitmap;
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onLoadingComplete(url, bitmap);
                        }
                    }
                });
                return;
            }

            // remove task from store to avoid release this task
            mThreadHandler.removeMessages(MSG_FINISH_TASK, task);
            synchronized(task.listeners) {
                task.listeners.add(data.mListener);
            }

            // The joined task takes the stronger settings: caching turns on if any request wants
            // it, and the smaller priority value wins, e.g. a task at 1 joined by a request at 0
            // becomes 0.
            if (!task.shouldCache && data.mToCache) {
                task.shouldCache = true;
            }
            if (task.mPriority > data.mPriority) {
                task.mPriority = data.mPriority;
            }
        } else {
            task = new ImageTask(data.mUrl, data.mKey, data.mListener, data.mToCache);
            task.mPriority = data.mPriority;
            urlTasks.put(data.mUrl, task); // add to current store
        }

        // Records the reverse link so the listener can later be detached from every task it
        // joined.
        List<ImageTask> newListeneredTasks = listenerTasks.get(data.mListener);
        if (newListeneredTasks != null) {
            if (null != task && !newListeneredTasks.contains(task)) {
                newListeneredTasks.add(task);
            }
        } else {
            if (null != task) {
                List<ImageTask> v = new LinkedList<ImageTask>();
                v.add(task);
                listenerTasks.put(data.mListener, v);
            }
        }

        // A task that is neither running nor pending is queued: a stale runningTasks entry is
        // dropped, stopTask clears leftovers of an earlier attempt, mIsStop is cleared so run()
        // will proceed, and mTime is stamped for first-come order among equal priorities.
        if (null != task
                && !task.mIsRunning
                && !pendingTasks.contains(task)) {
            if (null != task.netTask
                    && runningTasks.containsKey(task.netTask)) {
                synchronized (runningTasks) {
                    runningTasks.remove(task.netTask);
                }
            }

            task.stopTask();
            task.mIsStop = false;
            task.mTime = AnimationUtils.currentAnimationTimeMillis();
            pendingTasks.add(task);
        }
    }

    /**
     * Retry path: unlike handleLoadRequest it requeues even a running task, stopping its current
     * download first. A task whose mUrl was cleared by releaseTask is not requeued, so retries of
     * released tasks end here. contains and remove on pendingTasks match by URL through
     * ImageTask.equals.
     */
    private void requeueTask(ImageTask task) {
        if (null == task || TextUtils.isEmpty(task.mUrl)) {
            return;
        }

        // 当前任务已经在队列中，先去掉
        if (pendingTasks.contains(task)) {
            pendingTasks.remove(task);
        }

        // 如果对应的netTask存在，则去掉
        if (null != task.netTask
                && runningTasks.containsKey(task.netTask)) {
            synchronized (runningTasks) {
                runningTasks.remove(task.netTask);
            }
            task.netTask.stop();
        }

        task.stopTask();
        task.mIsStop = false;
        task.mTime = AnimationUtils.currentAnimationTimeMillis();
        pendingTasks.add(task);
    }

    /**
     * Unlinks the task from urlTasks, pendingTasks, runningTasks and each listener's list,
     * dropping a listener's entry when its list empties. The task keeps its listeners, and its
     * download is not stopped.
     */
    private void removeTask(ImageTask task) {
        if (null == task || TextUtils.isEmpty(task.mUrl)) {
            return;
        }
        urlTasks.remove(task.mUrl);
        pendingTasks.remove(task);
        if (null != task.netTask) {
            synchronized (runningTasks) {
                runningTasks.remove(task.netTask);
            }
        }
        if (!task.listeners.isEmpty()) {
            for (int i = 0; i < task.listeners.size(); i++) {
                BdImageLoaderListener l = task.listeners.get(i);
                if (l != null) {
                    List<ImageTask> listenedTasks = listenerTasks.get(l);
                    if (listenedTasks != null && listenedTasks.contains(task)) {
                        listenedTasks.remove(task);
                    }

                    if (listenedTasks != null && listenedTasks.isEmpty()) {
                        listenerTasks.remove(l);
                    }
                }
            }
        }
    }

    public void evictCache(String url) {
        mThreadHandler.obtainMessage(MSG_EVICT_CACHE, url).sendToTarget();
    }

    /**
     * Starts at most one pending task per call, after dropping stale ones. A memory or disk cache
     * hit is scaled and delivered without the pool, reading and decoding the disk entry on this
     * loader thread; a miss is submitted to the pool, and the task's run() posts MSG_PROCESS_QUEUE
     * when it ends.
     */
    private void processQueue() {
        // 清理临时的、无效的任务
        cleanupStaleTasks();

        // pendingTasks is kept in insertion order; priority ordering applies only later in the
        // pool's queue.
        ImageTask task = pendingTasks.isEmpty() ? null : pendingTasks.remove(0);
        if (null != task) {
            Bitmap bitmap = loadBitmap(task.mUrl, task.mKey, task.shouldCache);
            if (null != bitmap) {
                bitmap = scaleBitmap(bitmap);
                task.mBitmap = bitmap;
                mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, task).sendToTarget();
            } else {
                task.future = executor.submit(task);

                // 如果优先级比较高，且正在下载的任务过多，则去掉某些任务
                if (task.mPriority == MAX_PRIORITY && runningTasks.size() >= MAX_THREADS) {
                    // A MAX_PRIORITY task submitted while three or more downloads are registered
                    // may free a pool thread: the first running task, in Hashtable order, with no
                    // listener other than preload placeholders is released, and stopTask cancels
                    // its future and wakes its thread. The loop breaks before releasing, and
                    // monitors are reentrant, so releaseTask's own lock on runningTasks does not
                    // block here.
                    synchronized(runningTasks) {
                        boolean needReset = true;
                        ImageTask busyTask = null;
                        for (Map.Entry<BdNetTask, ImageTask> entry : runningTasks.entrySet()) {
                            ImageTask t = entry.getValue();
                            needReset = true;
                            for (int i = 0; i < t.listeners.size(); i ++) {
                                if (!(t.listeners.get(i) instanceof UrlListener)) {
                                    // 真正的用户请求
                                    needReset = false;
                                    break;
                                }
                            }
                            if (needReset) {
                                busyTask = t;
                                break;
                            }
                        }
                        if (needReset && null != busyTask) {
                            releaseTask(busyTask);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops and empties the task, with mUrl set to null so cleanupStaleTasks and MSG_NOTIFY_LOADED
     * treat it as stale. It leaves the maps alone; detachListener calls removeTask first for that.
     */
    private void resetTask(ImageTask task) {
        if (null == task) {
            return;
        }

        // 重置task
        task.stopTask();
        task.mBitmap = null;
        synchronized (task.listeners) {
            task.listeners.clear();
        }
        task.mUrl = null;
    }

    /**
     * Full teardown of a task. It leaves pendingTasks, urlTasks and runningTasks before mUrl is
     * cleared, because the urlTasks key and the equals match used by pendingTasks both depend on
     * mUrl.
     */
    private void releaseTask(ImageTask task) {
        if (null == task) {
            return;
        }

        if (!pendingTasks.isEmpty() && pendingTasks.contains(task)) {
            pendingTasks.remove(task);
        }

        if (!TextUtils.isEmpty(task.mUrl)) {
            urlTasks.remove(task.mUrl);
        }

        if (null != task.netTask) {
            synchronized (runningTasks) {
                runningTasks.remove(task.netTask);
            }
        }

        synchronized (task.listeners) {
            if (!task.listeners.isEmpty()) {
                // Walks backwards so removing by index does not skip listeners. Each listener
                // loses this task from its list, an emptied list is dropped, and a preload
                // placeholder also leaves recentListeners.
                for (int i = task.listeners.size() - 1; i >= 0; i--) {
                    BdImageLoaderListener l = task.listeners.remove(i);
                    if (l != null) {
                        List<ImageTask> listenedTasks = listenerTasks.get(l);
                        if (listenedTasks != null && listenedTasks.contains(task)) {
                            listenedTasks.remove(task);
                        }

                        if (listenedTasks != null && listenedTasks.isEmpty()) {
                            listenerTasks.remove(l);
                        }

                        if (null != l && (l instanceof UrlListener) && recentListeners.contains(l)) {
                            recentListeners.remove(l);
                        }
                    }
                }
            }
        }
        // The null mUrl marks the task stale for any message or map entry that still refers to it.
        task.stopTask();
        task.mBitmap = null;
        task.mUrl = null;
    }

    /**
     * Detaches l from every task it joined. A task left with no listener is released and its
     * download stopped; a task still wanted by others keeps loading, e.g. when two views share URL
     * A and one of them is cancelled, A keeps loading for the other.
     */
    private void removeListener(BdImageLoaderListener l) {
        if (null == l) {
            return;
        }

        String url = null;
        if (l instanceof BdImageView) {
            url = ((BdImageView) l).mImgUrl;
        } else if (l instanceof UrlListener) {
            url = ((UrlListener) l).mUrl;
        }

        List<ImageTask> removedTasks = listenerTasks.remove(l);
        if (removedTasks != null) {
            for (int i = 0; i < removedTasks.size(); i++) {
                ImageTask t = removedTasks.get(i);
                t.listeners.remove(l);
                if (t.listeners.isEmpty()) {
                    releaseTask(t);
                }
            }
        }

        if (null != l && (l instanceof UrlListener) && recentListeners.contains(l)) {
            recentListeners.remove(l);
        }
    }

    /**
     * 检查是否有无效的task
     */
    private void cleanupStaleTasks() {
        // 清理已经无效的urlTasks
        if (!urlTasks.isEmpty()) {
            // Runs before each dequeue. A task is stale when its entry is null or its mUrl was
            // cleared by releaseTask or resetTask; stale tasks are stopped and dropped from each
            // collection. Iterator.remove is the allowed way to delete while walking a Hashtable
            // view.
            Iterator<Map.Entry<String, ImageTask>> it = urlTasks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ImageTask> entry = it.next();
                ImageTask t = entry.getValue();
                if (t != null) {
                    if (TextUtils.isEmpty(t.mUrl)) {
                        t.stopTask();
                        it.remove();
                    }
                } else {
                    it.remove();
                }
            }
        }

        // 清理无效的listener-tasks
        if (!listenerTasks.isEmpty()) {
            Iterator<Map.Entry<BdImageLoaderListener, List<ImageTask>>> it = listenerTasks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<BdImageLoaderListener, List<ImageTask>> entry = it.next();
                List<ImageTask> tasks = entry.getValue();
                if (null != tasks && !tasks.isEmpty()) {
                    // Index loops run from the end so a removal does not shift entries not yet
                    // visited.
                    for (int i = tasks.size() - 1; i >= 0; i--) {
                        ImageTask t = tasks.get(i);
                        if (t != null) {
                            if (TextUtils.isEmpty(t.mUrl)) {
                                t.stopTask();
                                tasks.remove(i);
                            }
                        } else {
                            tasks.remove(i);
                        }
                    }
                }

                if (null == tasks || tasks.isEmpty()) {
                    it.remove();
                }
            }
        }

        // 清理无效的running-tasks
        if (!runningTasks.isEmpty()) {
            // A running entry is also dropped when its task is no longer running, e.g. after its
            // pool thread stopped waiting; the lock matches the other writers of runningTasks.
            synchronized (runningTasks) {
                Iterator<Map.Entry<BdNetTask, ImageTask>> it = runningTasks.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<BdNetTask, ImageTask> entry = it.next();
                    ImageTask t = entry.getValue();
                    if (t != null) {
                        boolean isValid = true;
                        if (TextUtils.isEmpty(t.mUrl) || !t.mIsRunning) {
                            isValid = false;
                        }
                        if (!isValid) {
                            t.stopTask();
                            it.remove();
                        }
                    } else {
                        it.remove();
                    }
                }
            }
        }

        // 清理pendingTasks
        if (!pendingTasks.isEmpty()) {
            for (int i = pendingTasks.size() - 1; i >= 0; i --) {
                ImageTask t = pendingTasks.get(i);
                if (t != null) {
                    if (TextUtils.isEmpty(t.mUrl)) {
                        t.stopTask();
                        pendingTasks.remove(i);
                    }
                } else {
                    pendingTasks.remove(i);
                }
            }
        }

    }

    /**
     * Like removeListener, except a task left with no listeners is unlinked with removeTask and
     * then stopped and emptied with resetTask.
     */
    private void detachListener(BdImageLoaderListener l) {
        if (null == l) {
            return;
        }
        if (listenerTasks.containsKey(l)) {
            List<ImageTask> tasks = listenerTasks.remove(l);
            for (int i = 0; i < tasks.size(); i++) {
                ImageTask task = tasks.get(i);
                if (task != null) {
                    synchronized(task.listeners) {
                        if (task.listeners.contains(l)) {
                            task.listeners.remove(l);
                        }
                    }

                    if (task.listeners.isEmpty()) {
                        removeTask(task); // remove just from store
                        resetTask(task); // clear listeners and stop task
                    }
                }
            }
        }
        if (null != l && (l instanceof UrlListener) && recentListeners.contains(l)) {
            recentListeners.remove(l);
        }
    }

    /**
     * Returns a constant 5.
     */
    public static int getMaxQueueSize() {
        return 5;
    }

    /**
     * Each net task reports back to this loader through onProgress and onFailure.
     */
    private BdNetTask createNetTask() {
        BdNetTask newTask = new BdNetTask(NovelContext.getAppContext());
        newTask.setCallback(this);
        return newTask;
    }

    /**
     * A null bitmap is invalid; any other passes unless it matches the size rule below.
     */
    private boolean isValidBitmap(String url, String key, Bitmap bitmap) {
        if (null == bitmap) {
            return false;
        }
        if (null != url
                && url.contains("timg")) {
            if (bitmap.getWidth() == 4 && bitmap.getHeight() == 8) {
                // a 4x8 bitmap from such a url is treated as an error image
                return false;
            }
        }

        return true;
    }

    /**
     * Looks up a bitmap without the network; a non-empty key takes the place of cachedKey, which
     * callers here fill with the URL. The memory cache is tried with the raw key, then the disk
     * cache with its hash; a disk hit is validated and added to the memory cache only when
     * shouldCache is set. Returns null on a miss, an empty key or a caught failure.
     */
    public Bitmap loadBitmap(String cachedKey, String key,
            boolean shouldCache) {
        String userKey = (!TextUtils.isEmpty(key)) ? key : cachedKey;
        if (!TextUtils.isEmpty(userKey)) {
            // use user key
            String keyHash = CacheKeyUtils.hashKey(userKey, false);
            // first get from memory cache
            Bitmap bitmap = BitmapMemoryCache.getCache().get(userKey);
            if (null != bitmap) {
                return bitmap;
            }

            try {
                // second get from disk cache
                Snapshot snapshot = null;
                if (null != BdImageLoader.getInstance().getDiskCache()) {
                    snapshot = BdImageLoader.getInstance().getDiskCache().snapshot(keyHash);
                }

                if (null != snapshot) {
                    InputStream is = snapshot.getInputStream(0);
                    // RGB_565 stores two bytes per pixel instead of four, about 2 MB rather than 4
                    // MB for 1000 x 1000, and drops alpha; dithering softens the reduced color
                    // depth.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inDither = true;
                    try {
                        bitmap = BitmapFactory.decodeStream(is, null, options);
                    } finally {
                        // The snapshot stream is closed even when decoding throws.
                        is.close();
                    }
                    if (!isValidBitmap(cachedKey, key, bitmap)) {
                        bitmap = null;
                    }
                    if (shouldCache && null != bitmap) {
                        // add memory cache
                        BitmapMemoryCache.getCache().put(userKey, bitmap);
                    }
                    return bitmap;
                }
            } catch (Exception e) {
                NovelLog.printStackTrace(e);
            } catch (Error error) {
                // An Error such as OutOfMemoryError is caught too; a GC is requested and null
                // returned.
                error.printStackTrace();
                System.gc();
            }
        }
        return null;
    }

    /**
     * Copies a local file into the disk cache under the hashed key, then decodes it into the
     * memory cache as well. Returns true unless an exception is caught; the input stream is closed
     * in finally.
     */
    public boolean cacheFile(String cachedKey, String key, String srcFileName) {
        String userKey = !TextUtils.isEmpty(key) ? key : cachedKey;
        boolean success = false;
        if (!TextUtils.isEmpty(userKey) && !TextUtils.isEmpty(srcFileName)) {
            FileInputStream input = null;
            try {
                success = true;
                long t1 = System.currentTimeMillis();
                String keyHash = CacheKeyUtils.hashKey(userKey, false);
                input = new FileInputStream(srcFileName);
                Editor editor = getDiskCache().edit(keyHash);
                if (null != editor) {
                    try {
                        OutputStream output = editor.newOutputStream(0);
                        // Copies in 8 KB chunks until read returns -1 at end of file.
                        byte[] buffer = new byte[8192];
                        int count = 0;
                        while ((count = input.read(buffer)) != -1) {
                            output.write(buffer, 0, count);
                        }
                        output.flush();
                        output.close();
                    } catch (Exception e) {
                        success = false;
                        if (null != editor) {
                            editor.abort();
                        }
                        NovelLog.printStackTrace(e);
                    }
                }

                if (null != editor) {
                    editor.commit();
                }
                getDiskCache().flush();
                // memory cache
                Bitmap bitmap = BitmapFiles.decodeFile(srcFileName, null);
                if (null != bitmap) {
                    // add memory cache
                    BitmapMemoryCache.getCache().put(userKey, bitmap);
                }
            } catch (Exception e) {
                success = false;
                NovelLog.printStackTrace(e);
            } finally {
                if (null != input) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        NovelLog.printStackTrace(e);
                    }
                }
            }
        }
        return success;
    }

    /**
     * Called by a BdNetTask with its response buffer. A net task missing from runningTasks belongs
     * to a task whose entry was removed, and its result is ignored. When a length was announced
     * and the buffer size differs, e.g. 50,000 expected and 42,000 received, the download counts
     * as failed and is retried with the usual delay; otherwise decoding is posted to the loader
     * thread and progress reported.
     */
    @Override
    public void onProgress(int statusCode, BdNetTask task, ByteArrayOutputStream outputStream,
            long expectedLength) {
        try {
            if (null != task && runningTasks.containsKey(task)) {
                ImageTask imageTask = runningTasks.get(task);
                imageTask.outputBuffer = outputStream;
                if (expectedLength > 0) {
                    imageTask.expectedLength = expectedLength;
                }
                if (imageTask.expectedLength > 0
                        && imageTask.expectedLength != imageTask.outputBuffer.size()) {
                    // Reset so the next attempt takes its length from its own response.
                    imageTask.expectedLength = -1; // reset
                    imageTask.retryCount ++;
                    if (imageTask.retryCount < MAX_RETRY_COUNT) { // retry
                        Message msg = mThreadHandler.obtainMessage(MSG_LOAD, imageTask);
                        mThreadHandler.sendMessageDelayed(msg,
                                RETRY_DELAY_MS * imageTask.retryCount * imageTask.retryCount);
                    } else {
                        mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, imageTask).sendToTarget();
                    }
                } else {
                    mThreadHandler.obtainMessage(MSG_DOWNLOAD_DONE, imageTask).sendToTarget();
                    onProgress(imageTask);
                }
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        } catch (Error error) {
            error.printStackTrace();
            System.gc();
        }
    }

    /**
     * Reports expected and downloaded bytes only to listeners that implement
     * BdImageLoaderFullListener, and only when the length is known.
     */
    private void onProgress(ImageTask imageTask) {
        if (imageTask.expectedLength > 0) {
            long downloadedLength = imageTask.outputBuffer.size();
            synchronized(imageTask.listeners) {
                for (final BdImageLoaderListener listener : imageTask.listeners) {
                    if (listener instanceof BdImageLoaderFullListener) {
                        ((BdImageLoaderFullListener) listener).onLoading(imageTask.expectedLength, downloadedLength);
                    }
                }
            }
        }
    }

    /**
     * Counts a failed attempt. A live task without a bitmap is retried after 1000 ms, then 4000
     * ms, and notified with null on the third failure. A released task with an empty mUrl goes
     * straight to MSG_NOTIFY_LOADED, which skips its listeners but still schedules
     * MSG_FINISH_TASK.
     */
    @Override
    public void onFailure(int statusCode, BdNetTask task) {
        if (null != task && runningTasks.containsKey(task)) {
            ImageTask imageTask = runningTasks.get(task);
            imageTask.expectedLength = -1;
            imageTask.retryCount ++;
            if (null == imageTask.mBitmap
                    && !TextUtils.isEmpty(imageTask.mUrl)) {
                if (imageTask.retryCount < MAX_RETRY_COUNT) { // retry
                    Message msg = mThreadHandler.obtainMessage(MSG_LOAD, imageTask);
                    mThreadHandler.sendMessageDelayed(msg,
                            RETRY_DELAY_MS * imageTask.retryCount * imageTask.retryCount);
                } else {
                    mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, imageTask).sendToTarget();
                }
            } else {
                mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, imageTask).sendToTarget();
            }
        }
    }

    /**
     * One load for one URL, shared by all listeners of that URL. It runs on a pool thread, and its
     * Comparable order, priority then queue time, decides which queued task the pool takes next.
     */
    private class ImageTask implements Comparable, Runnable {
        String mUrl;
        String mKey;
        boolean shouldCache;

        /**
         * -1 means the length is unknown; only a positive length enables the size check and
         * progress reports in onProgress.
         */
        long expectedLength = -1;
        /**
         * Shared by every retry path: local-file decoding, MSG_DOWNLOAD_DONE, onProgress and
         * onFailure.
         */
        int retryCount;
        /**
         * Changed on the loader thread and read on the main thread and in onProgress; most access
         * locks on the list itself.
         */
        List<BdImageLoaderListener> listeners = new LinkedList<BdImageLoaderListener>();
        BdNetTask netTask;

        private static final int SIZE_LIMIT = 50;
        private static final int PRIORITY_DEFAULT = PRIORITY_NORMAL;
        Bitmap mBitmap; // URL ONLY
        /**
         * Set by processQueue from executor.submit and cancelled with interrupt by stopTask.
         */
        Future future;
        /**
         * Set by stopTask and cleared when the task is queued; run() returns at once while it is
         * set.
         */
        boolean mIsStop;
        /**
         * Queue time on the animation clock in milliseconds, used to break priority ties.
         */
        long mTime;
        /**
         * The pool thread waits on this after starting a download; stopTask notifies it.
         */
        Object waitLock = new Object();
        ByteArrayOutputStream outputBuffer;
        BdImageResourceType resourceType = BdImageResourceType.TYPE_URL;
        /**
         * True while run() is working or waiting; handleLoadRequest does not queue a running task
         * again.
         */
        boolean mIsRunning = false;
        int mPriority = PRIORITY_DEFAULT;

        public ImageTask(String url, String key, BdImageLoaderListener l, boolean cacheFlag) {
            mUrl = url;
            mKey = key;
            shouldCache = cacheFlag;

            listeners.add(l);
        }

        /**
         * Runs on the loader thread for MSG_DOWNLOAD_DONE. The downloaded bytes are decoded as
         * RGB_565, scaled and validated into mBitmap. For a valid bitmap the memory cache gets the
         * scaled bitmap when shouldCache is set, and the disk cache gets the original downloaded
         * bytes regardless, so a later disk hit is decoded by loadBitmap and scaled again by
         * processQueue.
         */
        public void decodeAndStore() {
            try {
                if (null != outputBuffer && outputBuffer.size() > 0) {
                    byte[] bytes = outputBuffer.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inDither = true;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    bitmap = scaleBitmap(bitmap);
                    mBitmap = bitmap;

                    if (!isValidBitmap(mUrl, mKey, mBitmap)) {
                        mBitmap = null;
                    }

                    String userKey = !TextUtils.isEmpty(mKey) ? mKey : mUrl;
                    if (!TextUtils.isEmpty(userKey) && null != mBitmap) {
                        String keyHash = CacheKeyUtils.hashKey(userKey, false);
                        // add memory cache
                        if (shouldCache) {
                            BitmapMemoryCache.getCache().put(userKey, mBitmap);
                        }

                        // store original bitmap data

                        // add disk cache , no matter whether use BitmapMemoryCache
                        if (bytes.length > 0) {
                            Editor editor = BdImageLoader.getInstance().getDiskCache().edit(keyHash);
                            if (null != editor) {
                                try {
                                    OutputStream os = editor.newOutputStream(0);
                                    os.write(bytes);
                                    os.flush();
                                    os.close();
                                } catch (Exception e) {
                                    if (null != editor) {
                                        editor.abort();
                                    }
                                    NovelLog.printStackTrace(e);
                                }
                            }
                            if (null != editor) {
                                editor.commit();
                            }
                            BdImageLoader.getInstance().getDiskCache().flush();
                        }
                    }
                }
            } catch (OutOfMemoryError oom) {
                // The OutOfMemoryError is caught here rather than escaping to the loader thread's
                // looper; a GC is requested.
                oom.printStackTrace();
                System.gc();
            } catch (Exception e) {
                NovelLog.printStackTrace(e);
            }
        }

        /**
         * Flags are set first so a run() about to wait sees mIsStop; then the waiting pool thread
         * is woken, the BdNetTask stopped, the buffer dropped and the future cancelled with
         * interrupt. Calling it again only repeats the flag writes, the notify and the cancel,
         * since netTask and outputBuffer are already null.
         */
        public void stopTask() {
            mIsStop = true;
            mIsRunning = false;
            synchronized (waitLock) {
                waitLock.notifyAll();
            }

            if (null != netTask) {
                netTask.stop();
                netTask = null;
            }

            if (null != outputBuffer) {
                try {
                    outputBuffer.close();
                } catch (IOException e) {
                    NovelLog.printStackTrace(e);
                }
                outputBuffer = null;
            }

            if (null != future) {
                future.cancel(true);
            }
        }

        /**
         * Tasks are equal when their URLs are equal or both null, which is how contains and remove
         * on pendingTasks match a task.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ImageTask newTask = (ImageTask) o;
            boolean equals = false;
            if (mUrl != null) {
                equals = mUrl.equals(newTask.mUrl);
            } else if (newTask.mUrl != null) {
                equals = false;
            } else {
                equals = true;
            }
            return equals;
        }

        @Override
        public int hashCode() {
            // Falls back to identity hashing once mUrl is null, so a released task no longer
            // hashes like its URL.
            return (mUrl != null ? mUrl.hashCode() : super.hashCode());
        }

        /**
         * Runs on a pool thread; mIsRunning is raised first so handleLoadRequest does not queue
         * the task again meanwhile.
         */
        @Override
        public void run() {
            mIsRunning = true;
            try {
                if (!mIsStop) {
                    // file url
                    if (!TextUtils.isEmpty(mUrl)
                            && (mUrl.startsWith("/")
                            || mUrl.startsWith("file://"))) {

                        String path = mUrl;
                        if (path.startsWith("file://")) {
                            Uri uri = Uri.parse(path);
                            if (null != uri) {
                                path = uri.getPath();
                            }
                        }

                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                // Retries a null decode with sleeps of 0, 1000 and 4000 ms as
                                // retryCount goes 0, 1, 2, so a fresh task gets at most three more
                                // decodes.
                                while (null == bitmap && retryCount < MAX_RETRY_COUNT) {
                                    Thread.sleep(RETRY_DELAY_MS * retryCount * retryCount);
                                    bitmap = BitmapFactory.decodeFile(path);
                                    retryCount ++;
                                }
                                mBitmap = bitmap;
                                String key = !TextUtils.isEmpty(mKey) ? mKey : mUrl;
                                if (!TextUtils.isEmpty(key) && null != mBitmap && shouldCache) {
                                    // add memory cache
                                    BitmapMemoryCache.getCache().put(key, mBitmap);
                                }
                                // Notifies whether or not decoding succeeded, then frees this
                                // thread and asks for the next pending task.
                                mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, this).sendToTarget();
                                mIsRunning = false;
                                mThreadHandler.sendEmptyMessageDelayed(MSG_PROCESS_QUEUE, 10);
                                return;
                            }
                        }
                    }

                    // A task without a net task registers a new one in runningTasks so the
                    // callbacks can find it, then blocks this pool thread until stopTask wakes it,
                    // as when MSG_FINISH_TASK releases the task, or until 60 seconds pass. A task
                    // that already has a net task is not downloaded again; its listeners are
                    // notified with whatever mBitmap holds.
                    if (null == netTask) {
                        netTask = createNetTask();
                        String url = mUrl;
                        netTask.setUrl(url);
                        netTask.setConnectionTimeOut(CONNECT_TIMEOUT_MS);
                        outputBuffer = new ByteArrayOutputStream();
                        synchronized (runningTasks) {
                            // An empty URL is not registered, so callbacks for it find nothing in
                            // runningTasks and are ignored.
                            if (!TextUtils.isEmpty(url)) {
                                runningTasks.put(netTask, this);
                            }
                        }
                        netTask.start();

                        // wait
                        synchronized (waitLock) {
                            try {
                                if (!mIsStop && !Thread.currentThread().isInterrupted()) {
                                    waitLock.wait(WAIT_TIMEOUT_MS);
                                }
                            } catch (InterruptedException e) {
                                // Nothing to do
                            }
                        }
                    } else {
                        // handle watched task
                        mUIHandler.obtainMessage(MSG_NOTIFY_LOADED, this).sendToTarget();
                    }
                } else {
                    // A stopped task returns without posting MSG_PROCESS_QUEUE.
                    return;
                }
            } catch (Exception e) {
                NovelLog.printStackTrace(e);
            } catch (Error error) {
                System.gc();
                error.printStackTrace();
            }
            // Clearing the flag lets cleanupStaleTasks drop the runningTasks entry, and the next
            // pending task gets a chance 10 ms later.
            mIsRunning = false;
            mThreadHandler.sendEmptyMessageDelayed(MSG_PROCESS_QUEUE, 10);
        }

        /**
         * Smaller priority first, then earlier mTime: (priority 0, time 500) comes before (1,
         * 100), and (1, 100) before (1, 200).
         */
        public int comparePriority(ImageTask another) {
            int result;
            int priority = mPriority;
            int thatPriority = another.mPriority;
            if (priority - thatPriority == 0) {
                long thisTime = mTime;
                long thatTime = another.mTime;
                result = (thisTime < thatTime) ? -1 : ((thisTime == thatTime) ? 0 : 1);
            } else {
                result = priority - thatPriority;
            }
            return result;
        }

        @Override
        public int compareTo(Object another) {
            return comparePriority((ImageTask) another);
        }
    }

    /**
     * Carries a public load call's arguments to the loader thread, where handleLoadRequest turns
     * it into an ImageTask or attaches it to an existing one.
     */
    private class LoadRequest {
        int mPriority = PRIORITY_NORMAL;
        String mUrl;
        String mKey;
        BdImageLoaderListener mListener;
        boolean mToCache;
        /**
         * 不同的url
         */
        boolean mUnique;

        public LoadRequest(String url, String key, BdImageLoaderListener listener, boolean toCache) {
            mUrl = url;
            mKey = key;
            mListener = listener;
            mToCache = toCache;
        }
    }

    /**
     * Placeholder owner for preloads; its callback does nothing, so a preloaded bitmap ends up
     * only in the caches. Equality and hash follow mUrl, which preloadInternal reassigns when it
     * recycles the object.
     */
    private class UrlListener implements BdImageLoaderListener {

        private String mUrl;

        public UrlListener(String url) {
            mUrl = url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (null == o || getClass() != o.getClass()) {
                return false;
            }
            UrlListener newListener = (UrlListener) o;
            return mUrl.equals(newListener.mUrl);
        }

        @Override
        public int hashCode() {
            return mUrl.hashCode();
        }

        @Override
        public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
        }

        public String toString() {
            return super.toString() + " , " + mUrl;
        }
    }

    /**
     * Resource kinds; ImageTask starts with TYPE_URL.
     */
    public static enum BdImageResourceType {
        TYPE_FILE,
        TYPE_RESOURCE,
        TYPE_URL,
    }

    /**
     * Wrapper the pool queues instead of a plain FutureTask so PriorityBlockingQueue can order
     * entries. It keeps the wrapped object because FutureTask does not expose it, and compares the
     * wrapped objects when both are Comparable and of the same class; otherwise the two count as
     * equal, and a null other sorts after this one.
     */
    private class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {

        private Object object;

        public PriorityFutureTask(Callable<V> callable) {
            super(callable);
            object = callable;
        }

        public PriorityFutureTask(Runnable runnable, V result) {
            super(runnable, result);
            object = runnable;
        }

        public int compareTask(PriorityFutureTask<V> another) {
            if (this == another) {
                return 0;
            }
            if (null == another) { // high
                return -1;
            }
            if (null != object && null != another.object && object.getClass().equals(another.object.getClass())) {
                if (object instanceof Comparable<?>) {
                    return ((Comparable) object).compareTo((another.object));
                }
            }
            return 0;
        }

        @Override
        public int compareTo(Object another) {
            return compareTask((PriorityFutureTask<V>) another);
        }

    }
}
