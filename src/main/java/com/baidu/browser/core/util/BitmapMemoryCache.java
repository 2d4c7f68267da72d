/*
 * Keeps decoded bitmaps in one process-wide, byte-bounded LRU map keyed by string. The byte budget
 * is set from the heap limit and the device's total memory. A private HandlerThread runs two
 * timers through handleMessage. The first is an idle timer that put, get and remove each push back
 * by one minute, so the cache empties after a minute without access. The second is a memory check
 * that repeats every minute and empties the cache when heap headroom drops below a tenth of the
 * limit. loadBitmap adds a skin-resource fallback on top of get and put.
 */
package com.baidu.browser.core.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.browser.core.CoreManager;

import java.util.Map;

/**
 * 内存Cache机制
 */
public final class BitmapMemoryCache implements Handler.Callback {
    
    private static final String TAG = "BdCacheUtils";

    private static final int MEM_CACHE_DIVISOR = 8;
    
    private static final int MIN_CACHE_BYTES = 4 * 1024 * 1024;

    private static final int CLEAR_DELAY_MS = 1 * 60 * 1000;

    private static final int MSG_CLEAR = 1;
    
    private Handler mThreadHandler;
    
    private static final int CHECK_DELAY_MS = 1 * 60 * 1000;
    
    private static final int MSG_CHECK_MEMORY = 2;
    
    private static final float LOW_MEMORY_RATIO = 0.1f;

    // 单例
    private static BitmapMemoryCache instance;

    // 强引用的数据，LruCache 会逐出最近最少使用的条目。
    private SimpleLruCache<String, Bitmap> memCache;

    /**
     * The worker thread must be started before its looper is handed to mThreadHandler; clear and
     * checkMemory triggered by messages then run on that thread rather than the caller's.
     */
    private BitmapMemoryCache() {
        final HandlerThread thread = new HandlerThread(TAG);
        thread.start();       
        mThreadHandler = new Handler(thread.getLooper(), this);

        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Use 1/8th of the available memory for memory cache.
        int cacheSize = maxMemory / MEM_CACHE_DIVISOR;
        // Worked budget: a 256 MiB heap limit gives 256/8 = 32 MiB. A large-memory device keeps
        // max(32, 4) = 32 MiB, while any other device is capped at min(32, 4) = 4 MiB.
        if (isLargeMemoryDevice()) {
            cacheSize = Math.max(cacheSize, MIN_CACHE_BYTES);
        } else {
            cacheSize = Math.min(cacheSize, MIN_CACHE_BYTES);
        }
        memCache = new SimpleLruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }

            // Weight of one entry in bytes, so it can be compared with the byte budget; a null
            // value weighs 0. Example: a 100x50 ARGB_8888 bitmap has 400 row bytes, so it weighs
            // 400 * 50 = 20000. On KitKat and later, if getAllocationByteCount throws, the weight
            // falls back to row bytes times height.
            protected int sizeOfBitmap(String key, Bitmap value) {
                if (value == null) {
                    return 0;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        return value.getAllocationByteCount();
                    } catch (Throwable t) {
                        return value.getRowBytes() * value.getHeight();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    return value.getByteCount();
                } else {
                    return value.getRowBytes() * value.getHeight();
                }
            }
        };
        // Starts the memory-check cycle; after this first post, checkMemory reposts itself each
        // time it runs.
        mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_MEMORY, CHECK_DELAY_MS);
    }

    /**
     * high memory is > 768M
     * @return high memory flag
     */
    private boolean isLargeMemoryDevice() {
        // Returns false when the info map is null. Otherwise the MemTotal: entry, divided by 1024,
        // must exceed 768.
        final Map<String, Long> sysMemInfo = ActivityCallback.getSysMemoryInfo();
        if (sysMemInfo != null) {
            final long totalMemSize = sysMemInfo.get("MemTotal:") / 1024;
            if (totalMemSize > 768) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one worker thread.
     */
    public static synchronized BitmapMemoryCache getInstance() {
        if (instance == null) {
            instance = new BitmapMemoryCache();
        }
        return instance;
    }

    /**
     * 保存到内存缓存
     * 
     * @param key 缓存KEY
     * @param bitmap 需要保存的Bitmap
     */
    public void put(String key, Bitmap bitmap) {
        if (memCache != null) {
            memCache.put(key, bitmap);
            // Removing before re-sending leaves exactly one pending idle clear, one minute after
            // the latest access.
            mThreadHandler.removeMessages(MSG_CLEAR);
            mThreadHandler.sendEmptyMessageDelayed(MSG_CLEAR, CLEAR_DELAY_MS);
        }
    }

    /**
     * 从缓存中获取图片
     * 
     * @param key
     */
    public Bitmap get(String key) {
        if (memCache != null) {
            // A lookup counts as access and delays the idle clear even when the key is missing.
            mThreadHandler.removeMessages(MSG_CLEAR);
            mThreadHandler.sendEmptyMessageDelayed(MSG_CLEAR, CLEAR_DELAY_MS);
            return memCache.get(key);
        } else {
            return null;
        }
    }

    public void remove(String key) {
        if (memCache != null) {
            mThreadHandler.removeMessages(MSG_CLEAR);
            mThreadHandler.sendEmptyMessageDelayed(MSG_CLEAR, CLEAR_DELAY_MS);
            memCache.remove(key);
        }
    }

    public void clear() {
        if (memCache != null) {
            // Only the idle timer is cancelled here; the periodic memory check keeps running.
            mThreadHandler.removeMessages(MSG_CLEAR);
            memCache.evictAll();
            BdLog.d(TAG, "clear Mem Cache " + memCache.toString());
        }
    }
    
    public Bitmap loadBitmap(String key, int resId) {
        Bitmap bitmap = get(key);
        // On a miss, the bitmap comes from the skin manager. A null result is not cached, so the
        // next call tries the skin manager again.
        if (bitmap == null){
            bitmap = CoreManager.getInstance().getSkinManager().getBitmap(resId);
            if (null != bitmap) {
                this.put(key, bitmap);
            }
        }
        return bitmap;
    }
    
    private void checkMemory() {
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        // Headroom is the limit minus the heap's used part (total - free). Example: limit 256 MiB,
        // total 245, free 10 gives 21 MiB, which is below 25.6 MiB, so the cache is cleared.
        long freeMemory = -runtime.totalMemory() + runtime.freeMemory() + maxMemory;
        if (freeMemory < maxMemory * LOW_MEMORY_RATIO) {
            BdLog.d(TAG, "checkMemory lowMemory " + maxMemory + " , " + freeMemory);
            clear();
        }
        mThreadHandler.removeMessages(MSG_CHECK_MEMORY);
        mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_MEMORY, CHECK_DELAY_MS);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CLEAR:
                clear();
                break;
            case MSG_CHECK_MEMORY:
                checkMemory();
                break;
            default:
                break;
        }
        // Returning true marks every message as handled by this callback, including unknown codes.
        return true;
    }
}
