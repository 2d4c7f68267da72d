/*
 * Stores paginated layout data for books on disk, one directory per book, style, index version and
 * optional pinyin flag, holding numbered part files and an index.dat describing the parts. saveSdf
 * records a part's start and end bookmarks in an in-memory JSON index and posts the write of the
 * part text to a background handler; saveSdfReady later marks that index ready and writes it as
 * index.dat. Loads check an in-memory part cache before reading files. The caches and both handler
 * threads are static, so all instances share them, and most removal methods clear the whole index
 * cache.
 */
package com.baidu.bdreader.storage;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.model.WKLayoutStyle;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.bdreader.utils.StringUtils;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

import java.io.File;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutStorage {
    private static final String LOG_TAG = "LayoutStorage";
    private static final boolean DEBUG = false;
    private static final boolean NEED_COMPRESS = true;
    private static final String INDEX_VERSION = "1.3c";

    /**
     * Sized by String.length(), so 0x32000 means 204800 characters, not bytes; a single part
     * longer than that is evicted right after insertion, and loadSdf then falls back to the file.
     */
    private static LruCache<String, String> mParitalSdfCache = new LruCache<String, String>(0x32000) { // 200k
        @Override
        protected int sizeOf(String key, String value) {
            return value.length();
        };

    };

    /**
     * Keyed by the full index.dat path; each value holds "version", "ready" and a "data" array
     * with one entry per part, placed at the part's number.
     */
    private static Hashtable<String, JSONObject> mIndexCaches = new Hashtable<String, JSONObject>();

    private String mSdfPath;

    public String getSdfPath() {
        return mSdfPath;
    }

    public LayoutStorage(String sdfPath) {
        mSdfPath = sdfPath;
    }

    public void recycle() {
    }

    public void setBookFiles(String[] files) {
    }

    /**
     * Created lazily and never quit; one thread serves every partial save and another every full
     * save, so tasks posted for the same kind run one at a time in posting order.
     */
    private static Handler sFullHandler = null;
    private static Handler sPartialHandler = null;

    private Handler getPrivateHandler(boolean partial) {
        if (partial) {
            if (sPartialHandler == null) {
                sPartialHandler = createHandlerThread(partial);
            }
            return sPartialHandler;
        }
        else {
            if (sFullHandler == null) {
                sFullHandler = createHandlerThread(partial);
            }
            return sFullHandler;
        }
    }

    private Handler createHandlerThread(boolean partial) {
        HandlerThread thread = new HandlerThread("LayoutStorage" + partial);
        thread.start();
        return new Handler(thread.getLooper());
    }

    /*
     * 删除所有sdf文件
     */
    public static void removeAllCacheFile() {
        // Clears only the index cache, not the part cache, and deletes a fixed directory under
        // external storage rather than anything under mSdfPath.
        mIndexCaches.clear();
        String path = FileUtil.getExternalStorageDirectory() + File.separator + "BaiduYuedu" + File.separator;
        path = path + ".cache";
        removeRecursive(new File(path));
    }

    // 保存翻页分配信息
    public boolean saveSdf(final WKBookmark start, WKBookmark end, final WKLayoutStyle style, final int partIndex, final int index, final String text,
            int version, final int indexVersion, final boolean needCache, boolean compress, final ICallback callback, final boolean partial, final boolean pinyin) {
        // Returns true once the inputs are non-null and the write is queued, before it happens;
        // the outcome of the write reaches the caller only through callback.
        boolean success = false;

        if (start != null && end != null && style != null) {
            // 准备数据
            final String bookSdfPath = getBookSdfPath(start.getBookUri(), style, indexVersion, pinyin);
            JSONObject data = null;

            // 保存索引文件
            String indexPath = String.format("%s%sindex.dat", bookSdfPath, File.separatorChar);
            try {
                data = mIndexCaches.get(indexPath);

                boolean validateIndexFile = false;

                // 判断版本号是否一致
                if (data != null && INDEX_VERSION.equals(data.optString("version"))) {
                    validateIndexFile = true;
                }

                // 插入索引 index
                JSONObject partData = new JSONObject();
                partData.put("fileIndex", start.getFileIndex());
                partData.put("paragraphIndex", start.getParagraphIndex());
                partData.put("wordIndex", start.getWordIndex());
                partData.put("endFileIndex", end.getFileIndex());
                partData.put("endParagraphIndex", end.getParagraphIndex());
                partData.put("endWordIndex", end.getWordIndex());
                partData.put("pageCount", index);

                if (validateIndexFile) {
                    JSONArray indexs = data.optJSONArray("data");
                    // JSONArray.put(int, value) grows the array as needed, so saving part 3 into
                    // an empty array leaves slots 0 to 2 as nulls until those parts arrive.
                    indexs.put(partIndex, partData);

                }
                else {
                    data = new JSONObject();
                    data.put("version", INDEX_VERSION);
                    data.put("ready", false);
                    JSONArray indexs = new JSONArray();
                    indexs.put(partIndex, partData);
                    data.put("data", indexs);
                }
            } catch (Exception e1) {

            }
            // The index lives only in memory here; it reaches disk when saveSdfReady runs.
            mIndexCaches.put(indexPath, data);

            // 异步模式保存sdf文件
            getPrivateHandler(partial).post(new Runnable() {
                @Override
                public void run() {
                    // Part files are named by part number, e.g. partIndex 2 gives
                    // <bookSdfPath>/2.sdf.
                    String sdfPath = String.format("%s%s%s.sdf", bookSdfPath, File.separatorChar, partIndex);
                    // 保存sdf数据
                    if (needCache) {
                        synchronized (mParitalSdfCache) {
                            // Caching before the disk write lets loadSdf return this text while
                            // the write is pending, or even if it fails.
                            mParitalSdfCache.put(sdfPath, text);
                        }
                    }

                    boolean r = saveSdfSync(bookSdfPath, sdfPath, text);
                    if (callback == null) {
                        return;
                    }

                    // Callback codes: 0 for failure, 1 for success.
                    if (!r) {
                        callback.onFail(0, "SDF save failed");
                    }
                    else {
                        callback.onSuccess(1, "SDF save success");
                    }
                }
            });

            success = true;
        }
        return success;
    }

    public boolean saveSdfSync(String bookSdfPath, String sdfPath, String text) {
        // Ensures the book directory exists before writing; a failed mkdirs returns false without
        // attempting the write.
        File sdfFile = new File(bookSdfPath + File.separatorChar);
        if (!sdfFile.exists()) {
            if (!sdfFile.mkdirs()) {
                return false;
            }
        }
        return FileUtil.saveStringToFile(sdfPath, text, NEED_COMPRESS);
    }

    /**
     * Joins the parts with the path separator, e.g. base /a, book md5 m, style hash h and version
     * 3 give /a/m/h/3, or /a/m/h/3/py for pinyin, so pinyin layouts and each style and version
     * keep separate files.
     */
    private String getBookSdfPath(String bookUri, WKLayoutStyle style, int indexVersion, boolean pinyin) {
        String bookSdfPath = null;
        if (pinyin) {
            bookSdfPath = StringUtils.join(new Object[]{this.mSdfPath, StringUtils.md5(bookUri), style.hashString(),
                    indexVersion, "py"}, File.separatorChar);
        }
        else {
            bookSdfPath = StringUtils.join(new Object[]{this.mSdfPath, StringUtils.md5(bookUri), style.hashString(),
                    indexVersion}, File.separatorChar);
        }
        return bookSdfPath;
    }

    // 保存Sdf已经准备好了的标记
    public void saveSdfReady(final String bookUri, final WKLayoutStyle style, final int copyrightIndex, final int indexVersion,
            final boolean needcompress, final ICallback callback, final boolean partial, final boolean pinyin) {

        // 如果选择不需要保存
        if (!needcompress) {
            // When needcompress is false nothing is written and the failure callback runs at once
            // on the calling thread.
            if (callback != null) {
                callback.onFail(0, "save ready fail");
            }
            return;
        }

        // Posted on the same handler as saveSdf for the same partial flag, so it runs after every
        // part write already queued there.
        getPrivateHandler(partial).post(new Runnable() {

            @Override
            public void run() {
                boolean ret = saveSdfReadyAsync(bookUri, style, copyrightIndex, indexVersion, pinyin);
                if (callback == null) {
                    return;
                }

                if (ret) {
                    callback.onSuccess(1, "save ready success");
                }
                else {
                    callback.onFail(0, "save ready fail");
                }
            }
        });
    }

    /**
     * Picks the index to mark ready: the cached one whatever its version, else index.dat from disk
     * if its version matches, else a new empty one; then it sets ready and writes the whole index
     * to disk.
     */
    private boolean saveSdfReadyAsync(String bookUri, WKLayoutStyle style, int copyrightIndex, int indexVersion, boolean pinyin) {
        boolean success = false;

        String bookSdfPath = getBookSdfPath(bookUri, style, indexVersion, pinyin);
        try {
            // 创建路径
            File sdfFile = new File(bookSdfPath + File.separatorChar);
            if (!sdfFile.exists()) {
                sdfFile.mkdirs();
            }

            // 准备数据
            JSONObject data = null;
            String indexPath = String.format("%s%sindex.dat", bookSdfPath, File.separatorChar);
            boolean validateIndexFile = false;
            data = mIndexCaches.get(indexPath);
            if (data != null) {
                validateIndexFile = true;
            }
            else {
                File ff = new File(indexPath);
                if (ff.exists()) {
                    String content = FileUtil.readStringFromFile(indexPath, NEED_COMPRESS);
                    if (TextUtils.isEmpty(content)) {
                        // An index file that reads back empty aborts with false instead of being
                        // replaced by a new index.
                        return false;
                    }
                    try {
                        data = new JSONObject(content);
                        if (INDEX_VERSION.equals(data.optString("version"))) {
                            validateIndexFile = true;
                        }
                    } catch (JSONException e) {
                    }
                }
            }
            if (!validateIndexFile) {
                data = new JSONObject();
                data.put("data", new JSONArray());
                data.put("version", INDEX_VERSION);
            }
            else {
                JSONArray pages = data.optJSONArray("data");
            }
            data.put("ready", true);

            mIndexCaches.put(indexPath, data);
            // The result is the outcome of this write alone; the cache entry is updated even if
            // the write fails.
            success = FileUtil.saveStringToFile(indexPath, data.toString(), NEED_COMPRESS);
        } catch (JSONException e) {

        }
        return success;
    }

    // 加载sdf文件
    public String loadSdf(String bookUri, WKLayoutStyle style, int partIndex, int indexVersion, int index, boolean pinyin) {
        // The part cache is tried first, and a null or empty cached string counts as a miss; if
        // the file is also absent, that cached value, null or empty, is returned.
        String bookSdfPath = getBookSdfPath(bookUri, style, index, pinyin);
        String sdfPath = String.format("%s%s%s.sdf", bookSdfPath, File.separatorChar, partIndex);

        String ret = mParitalSdfCache.get(sdfPath);
        if (ret != null && ret.length() > 0) {
            return ret;
        }

        // 读取SDF
        File ff = new File(sdfPath);
        if (ff.exists()) {
            ret = FileUtil.readStringFromFile(sdfPath, NEED_COMPRESS);
        }
        return ret;
    }

    // 加载索引文件
    public String loadSdfIndexFile(String bookUri, WKLayoutStyle style, int index, boolean pinyin) {
        // Reads index.dat straight from disk, skipping mIndexCaches, so index entries saved since
        // the last saveSdfReady are not seen; a missing file gives an empty string.
        String bookSdfPath = getBookSdfPath(bookUri, style, index, pinyin);
        String indexPath = String.format("%s%sindex.dat", bookSdfPath, File.separatorChar);

        File indexFile = new File(indexPath);
        String data = "";
        // 文件存在，则读取该文件
        if (indexFile.exists()) {
            data = FileUtil.readStringFromFile(indexPath, NEED_COMPRESS);

        }
        return data;
    }

    /**
     * Deletes the book's directory for every style and version, and empties the index cache for
     * all books; the part cache keeps its entries.
     */
    public void remove(String bookUri) {
        File file = new File(StringUtils.join(new Object[]{this.mSdfPath, StringUtils.md5(bookUri)}, File.separatorChar));
        mIndexCaches.clear();
        if (file.exists()) {
            removeRecursive(file);
        }
    }

    /*
     * 放到后台线程删除目录
     */
    public boolean renameAndDelete(String bookUri) {
        final File file = new File(StringUtils.join(new Object[]{this.mSdfPath, StringUtils.md5(bookUri)}, File.separatorChar));
        mIndexCaches.clear();

        if (file.exists()) {
            // Renaming to a timestamp-named sibling frees the book path at once while the old tree
            // is deleted on an IO thread; the return value is the rename result, and a missing
            // directory counts as success.
            final File tmpFile = new File(file.getParent() + File.separator + System.currentTimeMillis());
            boolean r = file.renameTo(tmpFile);
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    removeRecursive(tmpFile);
                }
            }).onIO().execute();
            return r;
        }

        return true;
    }

    /**
     * Deletes one style and version directory, chosen by oldVersion, and drops only that
     * directory's index cache entry.
     */
    public void remove(String bookUri, WKLayoutStyle style, int indexVersion, int oldVersion, boolean pinyin) {
        String bookSdfPath = getBookSdfPath(bookUri, style, oldVersion, pinyin);

        // 删除index
        String indexPath = String.format("%s%sindex.dat", bookSdfPath, File.separatorChar);

        mIndexCaches.remove(indexPath);

        File file = new File(bookSdfPath);
        if (file.exists()) {
            removeRecursive(file);
        }
    }

    /**
     * Deletes children before their directory because File.delete does not remove non-empty
     * directories; a plain file has no listing and is deleted directly, and any exception is
     * swallowed.
     */
    private static void removeRecursive(File directory) {
        if (directory == null) {
            return;
        }

        try {
            File[] files = directory.listFiles();
            if (directory.isDirectory() && files != null) {
                for (final File child : files)
                    removeRecursive(child);
            }
            directory.delete();
        } catch (Exception e) {
        }
    }

    public void recycleCache() {
        // The part cache is emptied only when DeviceUtils.API_11 is false; the index cache is
        // always cleared.
        if (!DeviceUtils.API_11) {
            if (mParitalSdfCache != null) {
                mParitalSdfCache.evictAll();
            }
        }
        mIndexCaches.clear();
    }

    /**
     * Drops queued partial-save tasks and with them their callbacks; a task already running still
     * finishes.
     */
    public void clearPartialLayoutMessageQueue() {
        if (sPartialHandler != null) {
            sPartialHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Same for the full-save thread.
     */
    public void clearFullLayoutMessageQueue() {
        if (sFullHandler != null) {
            sFullHandler.removeCallbacksAndMessages(null);
        }
    }
}
