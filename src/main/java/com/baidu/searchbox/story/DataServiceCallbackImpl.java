/*
 * Answers the reader's DataServiceCallback requests for catalogs, chapter text, chapter sources,
 * offline URLs and last-page data, and finishes each one through ReaderManager with its load id
 * and a numeric result code. Catalogs come from one of three places: a saved BookDirectory, a
 * CatalogTask request, or, for book type 4, the current record's local text file. Chapters come
 * from offline files, a prefetch cache or a ContentTask. Static fields hold one book's catalog,
 * its load flags and a content cache, and all instances and background tasks share them. The
 * reader-start preload and onLoadOrganizedCatalog meet through sPendingLoadId and sCatalogLoaded,
 * so whichever finishes second delivers the catalog.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.browser.core.util.BdLog;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics2;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.elasticthread.ElasticExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.CatalogItem;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ChapterExtra;
import com.baidu.searchbox.reader.ChapterSourceInfo;
import com.baidu.searchbox.reader.DataServiceCallback;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.advert.ChapterAdvertLoader;
import com.baidu.searchbox.story.advert.ChapterAdvertPreviewData;
import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.CatalogOrganizedProto;
import com.baidu.searchbox.story.data.ChapterContent;
import com.baidu.searchbox.story.data.ChapterItem;
import com.baidu.searchbox.story.data.ChapterSourceItem;
import com.baidu.searchbox.story.data.NovelOfflineInfo;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.lastpage.LastPageManager2;
import com.baidu.searchbox.story.net.CatalogCheckTask;
import com.baidu.searchbox.story.net.CatalogTask;
import com.baidu.searchbox.story.net.ChapterSourcesTask;
import com.baidu.searchbox.story.net.ContentDecoder;
import com.baidu.searchbox.story.net.ContentTask;
import com.baidu.searchbox.story.net.OfflineUrlTask;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.Paths;
import org.json.JSONException;
import org.json.JSONObject;

public class DataServiceCallbackImpl implements DataServiceCallback {

    private static final String TAG = "DataServiceCallbackImpl";

    /**
     * Log tag for the CDN cache timestamp checks in handleChapterContent and the timestamp-file
     * helpers. The content callback also uses it when it drops a chapter's data.
     */
    private static final String TAG_TIMESTAMP = "ChapterCacheTimeStamp";

    /**
     * Block size, in characters, used by readTxtChapters. 16 * 1024 = 16384, so each full block of
     * a re-split text file becomes one chapter of 16384 characters.
     */
    private static final int READ_BUFFER_SIZE = 16 * 1024;

    // 25M
    private static final int MAX_CONTENT_SIZE = 25 * 1024 * 1024;

    private static final boolean DEBUG = NovelAppContext.DEBUG;

    /**
     * catalog kept in memory for the current book
     */
    private static Catalog sCatalog = null;

    /**
     * Becomes true once a catalog attempt for the current book has ended, whether or not it
     * succeeded. notifyCatalogLoadFinished2 forwards to a pending reader load only while it is
     * true. openCatalogOnReaderStart clears it when it begins a fresh load.
     */
    private static boolean sCatalogLoaded = false;

    /**
     * True when the last attempt ended without a usable catalog. In that case
     * notifyCatalogLoadFinished2 reports failure instead of sCatalog, and onLoadOrganizedCatalog
     * starts a new loadCatalogFromServer2.
     */
    private static boolean sCatalogLoadError = false;

    /**
     * Application context kept by the constructor. The ReaderManager calls and toasts in the
     * instance methods go through it.
     */
    private Context mContext;

    /**
     * The current book's BookDirectory as read from local storage. Server responses are merged
     * into it, and its ctsrc is compared with the ReaderAdBridge state to decide whether to
     * reload. openCatalogOnReaderStart resets it to null and then reloads it.
     */
    private static BookDirectory sCatalogInfo = null;

    /**
     * openCatalogOnReaderStart sets this when it starts a server reload, and notifyReaderReload
     * sets it too. notifyCatalogLoadFinished2 clears it. While it is set, openCatalogOnReaderStart
     * keeps sPendingLoadId and onLoadOrganizedCatalog restarts the preload.
     */
    private static boolean sReloadCatalog = false;

    /**
     * Receives a built Catalog, or onError when no usable catalog could be produced. Callers pass
     * it to the asynchronous loaders, and some paths accept null.
     */
    public interface LoadOrganizedCatologCallback {
        public void onCatalogLoaded(Catalog resultCatalog);
        public void onError();
    }

    /**
     * Only the application context is kept, so an instance holds no reference to the component
     * that was passed in.
     */
    public DataServiceCallbackImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Load id of the reader's outstanding catalog request from onLoadOrganizedCatalog, or -1 when
     * there is none. notifyCatalogLoadFinished2 answers it once sCatalogLoaded is true. The id
     * stays set after it is answered; openCatalogOnReaderStart resets it to -1 unless a reload is
     * pending.
     */
    private static long sPendingLoadId = -1;

    /**
     * Prefetched ChapterContent keyed by cid. fetchChapterContent and prefetchChapterContent fill
     * it, onLoadOrganizedChapter reads it, and clearCatalogCache empties it.
     */
    private static HashMap<String, ChapterContent> sContentCache = new HashMap<>();

    /**
     * Cid of the chapter that prefetchFirstChapter started. fetchChapterContent decodes CDN text
     * eagerly only for this cid, and loadChapterFromPreloadCache serves only a chapter whose id
     * equals it.
     */
    private static String sCurrentChapterId;

    /**
     * Ends the prefetchRemainingChapters loop. It is set when a prefetched response is null, or
     * when it has a positive frequency for a chapter other than sCurrentChapterId.
     * prefetchFirstChapter clears it.
     */
    private static boolean sPrefetchStopped = false;

    private static final int STATUS_OK = 200;

    /**
     * File name used inside each per-site folder under Paths.cacheDirectory(); the file holds the
     * JSON written by buildCacheTimeStamp.
     */
    private static final String TIMESTAMP_FILE_NAME = "timestamp";

    /**
     * Upper bound on how many items verifyCatalogWithServer inspects for cids, counting back from
     * the end of the catalog.
     */
    private static final int MAX_CHECK_COUNT = 30;

    /**
     * Reads the local file path from the "file_path" key of the book's extra-info JSON, then
     * finishes the load with code 0 and that path. A null book, empty or malformed extra info, or
     * a missing key still finishes with code 0, but the path is null.
     */
    @Override
    public void onLoadPlainLocalData(final long loadId, final BookInfo bookInfo) {
        String path = null;
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getExtraInfo())) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(bookInfo.getExtraInfo());
                if (jsonObject.has("file_path")) {
                    path = jsonObject.getString("file_path");
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d(TAG, "json object", e);
                }
            }
        }
        ReaderManager.getInstance(mContext).notifyLoadDataFinished(loadId, 0, path);
    }

    /**
     * 网络如果返回OK，新增章节的catalog对象做拼接，若网络错误则使用本地的BookDirectory生成catalog返回；
     */
    public static void loadOrganizedCatalog(final Context context, final BookInfo bookInfo,
            final String ctSrc, final LoadOrganizedCatologCallback callback, final String tag) {

        // Posts loadCatalog to ElasticExecutor with the given task name and priority. This keeps
        // loadCatalog's database query and directory-file read off the calling thread.
        ElasticExecutor.post(new Runnable() {
            @Override
            public void run() {
                loadCatalog(context, bookInfo, ctSrc, callback, tag);
            }
        }, "BDSB_loadOrganizedCatalog", 1);

    }

    /**
     * 在打开阅读器的时候调用.
     */
    public static void preloadChapterCatalog(final long bookId, final int bookType,
                                             final String tag, final LoadOrganizedCatologCallback callback) {
        // Posts openCatalogOnReaderStart to ElasticExecutor, so the static catalog state is
        // rebuilt on a worker thread.
        ElasticExecutor.post(new Runnable() {
            @Override
            public void run() {
                openCatalogOnReaderStart(bookId, bookType, tag, callback);
            }
        }, "preloadChapter", 1);
    }

    /**
     * Asks the server for the chapters after lastCid and appends them to the catalog the reader
     * already shows. A response is used only if it is flagged updateAll and has at least one item.
     * It is saved with append mode 2 when prefetchFirstChapter is true and 0 otherwise, then
     * passed to appendRemainCatalog. A failed request leaves the shown catalog unchanged.
     */
    private static void requestAndAppendCatalog(final Context context, final BookInfo bookInfo,
            final String lastCid, final String lastCidSource, final String ctSrc,
            final String tag, final boolean prefetchFirstChapter) {
        long gid = 0;
        gid = NovelUtility.safeToLong(bookInfo.getId());
        CatalogTask task = new CatalogTask(gid, ctSrc);

        // 记录开始请求目录的时间
        final long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(tag)) {
            task.setTag(tag);
        }
        task.setCallback(new IResponseCallback<BookDirectory>() {
            public void onSuccess(BookDirectory directory) {
                handleCatalogResponse(directory);
            }

            @Override
            public void onFail() {

            }

            private void handleCatalogResponse(BookDirectory directory) {
                // Elapsed request time is reported for every successful response, including
                // responses that end up unused.
                NovelStatistics2.reportTime("request_return",
                        "chapter", System.currentTimeMillis()
                                - startTime + "", bookInfo.getId(), "");
                if (directory != null) {
                    List<ChapterItem> chapterItems = directory.getChapterItems();

                    // Items are rebuilt as CatalogItems whose extra info holds cid and url, the
                    // form that parseChapterExtraInfo reads back in verifyCatalogWithServer. Null
                    // items are skipped.
                    if (directory.isUpdateAll() && chapterItems != null && chapterItems.size() > 0) {
                        Catalog resultCatalog = new Catalog(ctSrc, directory.isStable(), null);
                        for (ChapterItem chapterItem : chapterItems) {
                            if (chapterItem != null) {
                                String itemExtraInfo0 = NovelUtility.buildExtraInfo(
                                        new String[]{
                                                "cid",
                                                "url"
                                        },
                                        new String[]{
                                                chapterItem.getCid(),
                                                chapterItem.getUrl()
                                        });
                                CatalogItem catalogItem0 = new CatalogItem(chapterItem.getUrl(),
                                        chapterItem.getChapterTitle(), itemExtraInfo0,
                                        1);
                                catalogItem0.setFree(chapterItem.getFree());
                                resultCatalog.addItem(catalogItem0);
                            }
                        }

                        // Saving happens only when at least one item survived, so a response made
                        // up only of null items writes nothing.
                        if (resultCatalog.length() > 0) {
                            int appendMod = prefetchFirstChapter ? 2 : 0;
                            NovelUtility.saveBookDirectory(bookInfo.getId(), "", lastCid,
                                    directory, appendMod, true, directory.isStable());
                            ReaderManager.getInstance(context).appendRemainCatalog(bookInfo,
                                    resultCatalog);
                        }
                    }
                }
            }
        });
        task.setCtsrc(lastCidSource);
        task.setLastCid(lastCid);
        task.execute();
    }

    /**
     * 验证目录最后若干章的cid是否有变化，如果发现已经更新，再请求
     */
    private static void checkCatalog(Context context, BookInfo bookInfo, String ctSrc,
            Catalog catalog, long dataLoadId) {
        // Always verifies through the backup request path, because useBackupInfo is passed as
        // true.
        verifyCatalogWithServer(context, bookInfo, ctSrc, catalog, dataLoadId, true);
    }

    /**
     * Asks the server whether the last cids of a stable local catalog are still current. If the
     * server returns changed chapters, they are saved and the new catalog goes to the pending load
     * (dataLoadId > 0) or to appendRemainCatalog. A null, empty or unstable catalog returns
     * without any notification, even when dataLoadId is set.
     */
    private static void verifyCatalogWithServer(final Context context, final BookInfo bookInfo,
            final String ctSrc, final Catalog catalog, final long dataLoadId, boolean useBackupInfo) {
        if (catalog == null || catalog.length() == 0) {
            return;
        }

        if (!catalog.isStable()) {
            return;
        }

        CatalogCheckTask task = new CatalogCheckTask(bookInfo.getId(), ctSrc);

        List<String> cids = new ArrayList<String>();
        final Map<String, CatalogItem> cacheMap = new HashMap<String, CatalogItem>();

        int cnt = 0;
        int pos = 0;
        int total = catalog.length();

        // Scans backwards from the last item and visits at most MAX_CHECK_COUNT items. cnt counts
        // every item visited, including items without a cid. Example: with 100 items, positions 99
        // down to 70 are visited, and only those that have a cid are sent.
        for (pos = total - 1; pos >= 0; pos--) {
            if (cnt >= MAX_CHECK_COUNT) {
                break;
            }
            // The cid is taken from the item's extra-info string first, and from its ChapterExtra
            // otherwise. cacheMap lets the response's new last cid be mapped back to its local
            // item.
            String cid = NovelUtility.parseChapterExtraInfo(catalog.getItem(pos).getExtraInfo(), "cid");
            CatalogItem item = catalog.getItem(pos);
            if (TextUtils.isEmpty(cid) && item != null && item.getChapterExtra() != null) {
                cid = item.getChapterExtra().getCid();
            }

            if (!TextUtils.isEmpty(cid)) {
                cids.add(cid);
                cacheMap.put(cid, item);
            }
            cnt++;
        }

        // A non-empty catalog with no usable cid cannot be verified, so a pending load fails with
        // code 1 and error -101.
        if (total > 0 && cids.size() == 0) {
            if (dataLoadId > 0) {
                ReaderManager.getInstance(context).notifyLoadDataFinished(dataLoadId,
                        1);
                NovelStatistics2.reportError("-101",
                        "no local pb catalog", bookInfo.getId(),
                        bookInfo.getChapterId());
            }
            return;
        }

        task.setCallback(new IResponseCallback<BookDirectory>() {
            public void onSuccess(BookDirectory directory) {
                handleVerifyResponse(directory);
            }

            @Override
            public void onFail() {
                // On a network failure, only a pending load is answered, with code 1. A background
                // check (dataLoadId <= 0) ends without any notification.
                if (dataLoadId > 0) {
                    ReaderManager.getInstance(context).notifyLoadDataFinished(dataLoadId,
                            1);
                    NovelStatistics2.reportError("-102",
                            "net exception in checkchapter",
                            bookInfo.getId(), bookInfo.getChapterId());
                }
            }

            // Any path through this handler that does not return ends at the -104 report below. So
            // a pending load gets code 1 when the response is null, empty, rejected by
            // verifyAndSaveCatalog, or reports only an offline error.
            private void handleVerifyResponse(final BookDirectory directory) {

                if (directory != null) {
                    if (bookInfo == null) {
                        return;
                    }
                    final long gid = NovelUtility.safeToLong(bookInfo.getId());
                    List<ChapterItem> chapterItems = directory.getChapterItems();

                    if (chapterItems != null && chapterItems.size() > 0) {
                        final Catalog resultCatalog = new Catalog(ctSrc, directory.isStable(), null);
                        for (ChapterItem chapterItem : chapterItems) {
                            if (chapterItem != null) {
                                String itemExtraInfo0 = NovelUtility.buildExtraInfo(
                                        new String[] {
                                                "cid",
                                                "url"
                                        },
                                        new String[]{
                                                chapterItem.getCid(),
                                                chapterItem.getUrl()
                                        });
                                CatalogItem catalogItem0 = new CatalogItem(chapterItem.getUrl(),
                                        chapterItem.getChapterTitle(), itemExtraInfo0,
                                        1);
                                catalogItem0.setFree(chapterItem.getFree());
                                resultCatalog.addItem(catalogItem0);
                            }
                        }

                        if (resultCatalog.length() > 0) {
                            // verifyAndSaveCatalog decides whether the response is accepted and
                            // saved, and only an accepted response is delivered. If it is
                            // rejected, control falls through to the failure report.
                            if (NovelUtility.verifyAndSaveCatalog(bookInfo.getId(), "",
                                    directory.getNewLastCid(), directory, 2,
                                    true, directory.isStable(), true)) {
                                // If the local item for the server's new last cid has chapter type
                                // 2, the book record is updated with that item's title and with
                                // the new last cid.
                                CatalogItem catItem = cacheMap.get(directory.getNewLastCid());
                                if (catItem != null && catItem.getChapterType() == 2) {
                                    String itemTitle = catItem.getChapterTitle();
                                    NovelRecord record = new NovelRecord();
                                    record.setGid(gid);
                                    record.setLastChapterTitle(itemTitle);
                                    record.setLastCid(directory.getNewLastCid());
                                    NovelSqlOperator.getInstance().
                                            updateRecord(record, 1,  null);
                                }

                                // A pending reader load receives the whole new catalog with code
                                // 0. Without a pending load, the chapters are appended to the
                                // shown catalog.
                                if (dataLoadId > 0) {
                                    ReaderManager.getInstance(context).notifyLoadDataFinished(
                                            dataLoadId, 0, resultCatalog);
                                } else {
                                    ReaderManager.getInstance(context).appendRemainCatalog(
                                            bookInfo, resultCatalog);
                                }
                                return;
                            }
                        }
                    } else if (!directory.isOfflineValid()) {
                        // 离线文件返回错误
                        ArrayList<String> gids = new ArrayList<String>();
                        // An item-less response that is marked offline-invalid is treated as a
                        // broken offline file. The offline chapter count comes from the catalog's
                        // "offlinenum" extra-info key, falling back to getOfflineNum().
                        int index = ReaderManager.getInstance(context).getCurrentChapterIndex();
                        String num = NovelUtility.parseChapterExtraInfo(
                                catalog.getExtraInfo(), "offlinenum");
                        if(TextUtils.isEmpty(num)){
                            num = catalog.getOfflineNum() + "";
                        }
                        try {
                            int offlinenum = Integer.parseInt(num);
                            // The offline data is deleted and the reader is closed with a toast in
                            // two cases: the current chapter is at or past the offline count, or a
                            // load is pending. Example: offlinenum 50 with current index 60 exits,
                            // while offlinenum 50 with index 10 and no pending load leaves the
                            // reader open. A non-numeric count skips this step.
                            if ((offlinenum > 0 && index >= offlinenum) || dataLoadId > 0) {
                                NovelSqlOperator.getInstance().deleteOfflineInfo(gid);
                                NovelStatistics2.reportError("-105",
                                        "offline file load error",
                                        bookInfo.getId(), bookInfo.getChapterId());
                                UniversalToast.makeText(context,
                                        R.string.novel_data_update_fail).showToast();
                                ReaderManager.getInstance(context).exitReader();
                                gids.add(bookInfo.getId());
                            }
                        } catch (NumberFormatException e){
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }

                    }
                }

                if (dataLoadId > 0) {
                    NovelStatistics2.reportError("-104",
                            "parse catalog fail in checkchapter",
                            bookInfo.getId(), bookInfo.getChapterId());
                    ReaderManager.getInstance(context).notifyLoadDataFinished(dataLoadId,
                            1);
                }
            }
        });

        // The task runs only when cids were collected. executeWithBackup is used when
        // useBackupInfo is set, and execute otherwise.
        if (cids != null && cids.size() > 0) {
            task.setCids(cids);
            if (useBackupInfo) {
                task.executeWithBackup();
            } else {
                task.execute();
            }
        }
    }

    /**
     * Fallback used when the server cannot be reached: converts the saved directory into a Catalog
     * for callback. It calls onError and reports -111 when there is no directory or it has no
     * items, and reports -110 when conversion yields an empty catalog. Nothing is reported when
     * callback is null.
     */
    private static void notifyLocalCatalog(BookDirectory rc_2,
                                           LoadOrganizedCatologCallback callback,
                                           String bookId) {
        if (rc_2 == null || rc_2.getChapterItems().size() <= 0) {
            if (callback != null) {
                NovelStatistics2.reportError("-111",
                        "local catalog null and net exception in chapter", bookId, "");
                callback.onError();
            }
            return;
        }

        if (callback != null) {
            Catalog resultCatalog = NovelUtility.toCatalog(rc_2);
            if (resultCatalog.length() > 0) {
                callback.onCatalogLoaded(resultCatalog);
            } else {
                NovelStatistics2.reportError("-110",
                        "parse local catalog error in chapter", bookId, "");
                callback.onError();
            }
        }
    }

    /**
     * Delivers a catalog built from the server response rc merged into the local directory rc_2,
     * or from rc_2 alone when rc is null. Unless this is the book's first open, the merged
     * directory is written in the background. A null or empty result calls onError and reports
     * -114.
     */
    private static void notifyCatalogResult(String bookId, int this_appendMod, BookDirectory rc_2,
            LoadOrganizedCatologCallback callback, BookDirectory rc, String ctSrc, String newCid,
            String lastCidSource, boolean fromLocal, boolean saveDirectory, boolean is_first) {
        // When a local directory exists, bookId is replaced by that directory's own id, and the
        // background write uses it.
        if (rc_2 != null) {
            rc_2.isStable();
            bookId = rc_2.getId();
        }
        boolean fromServer = false;
        if(rc == null){
            fromServer = false;
        } else {
            fromServer = true;
        }

        BookDirectory result;
        Catalog resultCatalog;
        if(!fromServer){
            resultCatalog = NovelUtility.toCatalog(rc_2);
        }
        else {
            // mergeBookDirectory receives the append mode chosen by loadCatalog and the server's
            // stability flag. Its result is converted for the reader and is also the directory
            // that gets written.
            result = NovelUtility.mergeBookDirectory(rc_2, newCid, lastCidSource, rc, this_appendMod, fromLocal, rc.isStable(), saveDirectory);
            resultCatalog = NovelUtility.toCatalog(result);
            if(!is_first) {
               writeBookDirectory(result, bookId);
            }
        }


        if (callback != null) {
            if (resultCatalog == null || resultCatalog.length() <= 0) {
                NovelStatistics2.reportError("-114",
                        "parse catalog error in chapter", bookId, "");
                callback.onError();
            } else {
                callback.onCatalogLoaded(resultCatalog);
            }
        }
    }

    /**
     * Writes the directory from an ElasticExecutor task at priority 3, so the callback that
     * follows is not held up by the file write.
     */
    private static void writeBookDirectory(final BookDirectory bookDirectory, final String bookId) {
        ElasticExecutor.post(new Runnable() {
            @Override
            public void run() {
                NovelUtility.writeBookDirectory(bookDirectory, bookId);
            }
        }, "novel_writeBookDirectory", 3);
    }

    /**
     * Builds the catalog for loadOrganizedCatalog. It reuses sCatalogInfo or loads the saved
     * directory, then picks the append mode and last cid for the request. It may answer
     * immediately from the saved directory, serves type-4 books from their text file, and
     * otherwise asks the server with the saved directory as fallback. A null book or empty id
     * calls onError, and a negative gid also reports -108.
     */
    private static void loadCatalog(final Context context, final BookInfo bookInfo, final String ctSrc,
            final LoadOrganizedCatologCallback callback, final String tag) {
        BookDirectory rc_2 = null;
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getId())) {
            final long gid = NovelUtility.safeToLong(bookInfo.getId());

            if (gid < 0) {
                if (callback != null) {
                    NovelStatistics2.reportError("-108",
                            "gid < 0 error", bookInfo.getId(),
                            bookInfo.getChapterId());
                    callback.onError();
                }
                return;
            }

            final BookStatusRecord record = NovelSqlOperator.getInstance().queryBookStatus(gid);
            // isFirstOpen decides whether saved data is consulted here, and later whether the
            // merged result is written to disk.
            final boolean is_first = NovelSqlOperator.getInstance().isFirstOpen(record);
            File catalog_file = NovelUtility.getBookDirectoryFile(bookInfo.getId());

            String lastCidSource = "";
            int appendMod = 0;
            String lastCid = "";

            // Saved data is examined only when the book was opened before and its directory file
            // exists. Otherwise the request below starts with append mode 0, no last cid and no
            // ctsrc.
            if (!is_first) {
                if (catalog_file.exists()) {
                    boolean isDownload = NovelUtility.hasBookDirectory(gid);
                    CatalogOrganizedProto.CatalogOrganized.getDefaultInstance();
                    long startTime = System.currentTimeMillis();

                    // sCatalogInfo keeps the directory between calls, so the file is read only
                    // while the cache is empty. The cache is not keyed by book, so it depends on
                    // openCatalogOnReaderStart resetting it when a book opens.
                    if (sCatalogInfo == null) {
                        rc_2 = NovelUtility.loadCatalogInfo(bookInfo.getId());
                        sCatalogInfo = rc_2;
                    } else {
                        rc_2 = sCatalogInfo;
                    }

                    NovelStatistics2.reportTime("start_reader_s2",
                            "load_local_directory",
                            String.valueOf(System.currentTimeMillis() - startTime), "" + gid, "");

                    List<ChapterItem> chapterItems = rc_2 == null ? null : rc_2.getChapterItems();

                    if (chapterItems != null && chapterItems.size() > 0) {
                        ChapterItem item = chapterItems.get(0);

                        // Chooses the request settings in this order. A first item of chapter type
                        // 2 without downloaded directory data gives append mode 0. A switched
                        // account gives mode 2 with no last cid. An unstable directory gives mode
                        // 2, and a stable one sends its last cid; in both of these last cases the
                        // saved ctsrc is sent as well. An empty item list keeps the defaults.
                        if (item != null && item.getChapterType() == 2
                                && !isDownload) {
                            if (DEBUG) {
                                Log.d(TAG, "appendMod NOVEL_MOD_REPLACE ");
                            }
                            appendMod = 0;
                        } else {
                            if (rc_2 != null &&
                                    NovelUtility.hasSwitchedAccount(rc_2.getUid(), context)) {
                                lastCid = "";
                                lastCidSource = "";
                                appendMod = 2;
                            } else {
                                if (rc_2 == null || !rc_2.isStable()) {
                                    appendMod = 2;
                                } else {
                                    lastCid = rc_2.getLastCid();
                                }

                                lastCidSource = rc_2 != null ? rc_2.getCtsrc() : "";
                                // Reaching here means the first item has chapter type 2 and
                                // directory data is downloaded. The saved catalog is shown
                                // immediately, and only the chapters after lastCid are fetched,
                                // with prefetchFirstChapter set to true. With a null callback this
                                // returns without making any request.
                                if (item != null && item.getChapterType() == 2) {
                                    if (callback != null) {
                                         callback.onCatalogLoaded(NovelUtility.toCatalog(rc_2));
                                         requestAndAppendCatalog(context, bookInfo, lastCid,lastCidSource,ctSrc,tag ,true);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // Type-4 books never reach the server here. Their catalog is built from the current
            // record's local file and is also stored in sCatalog.
            if (bookInfo.getType() == 4) {
                Catalog catalog = createTxtCatalog(context);
                sCatalog = catalog;
                if (catalog != null) {
                    if (callback != null) {
                        callback.onCatalogLoaded(catalog);
                    }
                } else {
                    if (callback != null) {
                        NovelStatistics2.reportError("-109",
                                "txt create catalog error",
                                bookInfo.getId(), bookInfo.getChapterId());
                        callback.onError();
                    }
                }
                return;
            }

            // Captured as finals for the callback. localDirectory is the cached sCatalogInfo: the
            // failure path falls back to it, and the success path merges into it.
            final BookDirectory localDirectory = sCatalogInfo;
            final String fLastCid = lastCid;
            final String fLastCidSource = lastCidSource;
            final int fAppendMod = appendMod;
            CatalogTask task = new CatalogTask(gid, ctSrc);

            final long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(tag)) {
                task.setTag(tag);
            }
            task.setCallback(new IResponseCallback<BookDirectory>() {
                public void onSuccess(BookDirectory directory) {
                    handleCatalogResponse(directory);
                }

                @Override
                public void onFail() {
                    NovelStatistics2.reportTime("request_return",
                            "chapter", System.currentTimeMillis()
                                    - startTime + "", bookInfo.getId(), "");
                    notifyLocalCatalog(localDirectory, callback, bookInfo.getId());
                }

                private void handleCatalogResponse(BookDirectory directory) {
                    NovelStatistics2.reportTime("request_return",
                            "chapter", System.currentTimeMillis()
                                    - startTime + "", bookInfo.getId(), "");

                    // A full update replaces the saved data, so the catalog file is deleted before
                    // the merged result is delivered and possibly written again.
                    if (directory != null && directory.isUpdateAll()) {
                        NovelUtility.deleteCatalogFile(bookInfo.getId());
                    }

                    notifyCatalogResult(bookInfo.getId(), fAppendMod, localDirectory,
                            callback,
                            directory, ctSrc, "", fLastCid, true, false, is_first);
                }
            });

            if (!TextUtils.isEmpty(fLastCid)) {
                task.setLastCid(fLastCid);
            }
            task.setCtsrc(fLastCidSource);
            // If the task cannot start, the saved directory is used, just as in onFail.
            if (!task.execute()) {
                notifyLocalCatalog(localDirectory,
                        callback, bookInfo.getId());
            }
            return;
        }

        // Reached only when bookInfo is null or its id is empty.
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Drops the in-memory catalog, the prefetched contents and NovelCacheHelper's cache. The load
     * flags and sCatalogInfo are left as they are.
     */
    public static void clearCatalogCache() {
        sCatalog = null;
        sContentCache.clear();
        com.baidu.searchbox.discovery.novel.utils.NovelCacheHelper.getInstance().clear();
    }

    public static void setReloadCatalog(boolean reloadCatalog) {
        sReloadCatalog = reloadCatalog;
    }

    /**
     * Rebuilds the static catalog state when the reader opens a book. An in-memory catalog for the
     * same book is reused; otherwise the state is cleared and the saved directory is reloaded. The
     * next step depends on what is available: a server reload with mode 2 when needsCatalogUpdate
     * is true, the saved catalog shown immediately plus newer chapters requested when one exists,
     * the text file for type-4 books, and loadCatalogFromServer2 when there is nothing else.
     */
    public static void openCatalogOnReaderStart(final long bookId, final int bookType,
            final String tag, final LoadOrganizedCatologCallback callback) {
        if (isCatalogInMemory(bookId)) {
            NovelLog.d("updateCatalog", "use catalog in memory");
            notifyCatalogLoadFinished2(NovelAppContext.getAppContext(), callback);
            return;
        }
        NovelLog.d("ReaderStart", "s1:onReaderStart()-preloadChapter()");
        // A reload keeps the reader's pending load id so that the rebuilt catalog can answer it. A
        // normal start forgets any earlier id.
        if (!sReloadCatalog) {
            sPendingLoadId = -1;
        }
        // Flags and caches are reset before any load starts, so notifyCatalogLoadFinished2 cannot
        // answer a pending request with the previous book's catalog.
        sCatalogLoaded = false;
        sCatalogLoadError = false;
        sCatalogInfo = null;
        clearCatalogCache();
        final Context context = NovelAppContext.getAppContext();
        final BookStatusRecord record = NovelSqlOperator.getInstance().queryBookStatus(bookId);
        final boolean is_first = NovelSqlOperator.getInstance().isFirstOpen(record);
        NovelLog.d("ReaderStart", "s1-1:onReaderStart()-preloadChapter()－loadBookDirectoryFromFile() start");
        long startLocalLoadTime = System.currentTimeMillis();
        // The saved directory is read on the calling thread; preloadChapterCatalog calls this
        // method from an ElasticExecutor task.
        sCatalogInfo = NovelUtility.loadCatalogInfo(bookId + "");
        NovelStatistics2.reportTime("start_reader_s2",
                "load_local_directory",
                String.valueOf(System.currentTimeMillis() - startLocalLoadTime), bookId + "", "");
        NovelLog.d("ReaderStart", "s1-1:onReaderStart()-preloadChapter()－loadBookDirectoryFromFile() end");
        // When the device is connected and the ReaderAdBridge state names a ctsrc different from
        // the saved one, the whole catalog is reloaded from the server. The reload flag stays set
        // until notifyCatalogLoadFinished2 runs.
        if (needsCatalogUpdate()) {
            NovelLog.d("updateCatalog", "update catalog from server reload=true");
            setReloadCatalog(true);
            NovelStatistics2.unMonitorUpdate = true;
            loadCatalogFromServer2(bookType, bookId, "", 2, tag, callback, is_first);
            return;
        } else {
            int appendMod = 0;
            String lastCidSrc = "";
            String lastCid = "";
            // The append-mode choice follows loadCatalog, except that downloaded directory data is
            // also looked for on external storage.
            if (!is_first && sCatalogInfo != null) {
                boolean isDownload = NovelUtility.hasBookDirectory(bookId) ||
                                    NovelUtility.hasBookDirectoryInSd(bookId);
                CatalogOrganizedProto.CatalogOrganized.getDefaultInstance();
                List<ChapterItem> chapterItems = sCatalogInfo == null ? null
                        : sCatalogInfo.getChapterItems();
                if (chapterItems != null && chapterItems.size() > 0) {
                    ChapterItem item = chapterItems.get(0);
                    if (item != null && item.getChapterType() == 2
                            && !isDownload) {
                        if (DEBUG) {
                            Log.d(TAG, "appendMod NOVEL_MOD_REPLACE ");
                        }
                        appendMod = 0;
                    } else {
                        if (sCatalogInfo != null
                                && NovelUtility.hasSwitchedAccount(sCatalogInfo.getUid(), context)) {
                            appendMod = 2;
                            lastCid = "";
                            lastCidSrc = "";
                        } else {
                            if (sCatalogInfo == null || !sCatalogInfo.isStable()) {
                                appendMod = 2;
                            } else {
                                appendMod = 0;
                                lastCid = sCatalogInfo.getLastCid();
                            }
                            lastCidSrc = sCatalogInfo == null ? "" : sCatalogInfo.getCtsrc();
                        }
                    }

                    NovelLog.d("ReaderStart",
                            "s1-2:onReaderStart()-preloadChapter()－transferCatalog() start");
                    // The saved directory becomes the in-memory catalog, and the first chapter's
                    // content is prefetched before the reader asks for it.
                    sCatalog = NovelUtility.toCatalog(sCatalogInfo);
                    prefetchFirstChapter(bookId);
                    NovelLog.d("ReaderStart",
                            "s1:onReaderStart()-preloadChapter()－transferCatalog() end");

                    // For non-text books the saved catalog is reported as loaded immediately, and
                    // then only newer chapters are requested. That incremental result is saved
                    // with append mode 2 when the first item has chapter type 2 or a non-zero
                    // download flag.
                    if (bookType != 4 && sCatalog != null) {
                        // use local catalog
                        sCatalogLoaded = true;
                        NovelLog.d("ReaderStart",
                                "s1:onReaderStart()-preloadChapter()－notifyCatalogLoadFinished()");
                        notifyCatalogLoadFinished2(context, callback);

                        BookInfo info = new BookInfo();
                        info.setId(bookId + "");
                        requestAndAppendCatalog(context,
                                info,
                                lastCid, lastCidSrc,
                                null,
                                tag,
                                item != null && (item.getChapterType() == 2 || item.getDownloadFlag() != 0));
                        return;
                    }
                }
            }

            // Type-4 books load from their local text file. A failure still marks the load as
            // finished, but with sCatalogLoadError set, so the callback and any pending load
            // receive errors.
            if (bookType == 4) {
                sCatalog = createTxtCatalog(context);
                sContentCache.clear();
                if (sCatalog != null) {
                    sCatalogLoaded = true;
                    NovelLog.d("ReaderStart",
                            "s1:onReaderStart()-preloadChapter()－notifyCatalogLoadFinished() txt");
                    notifyCatalogLoadFinished2(context, callback);
                } else {
                    NovelStatistics2.reportError("-109",
                            "txt create catalog error",
                            bookId + "", "");
                    sCatalogLoaded = true;
                    sCatalogLoadError = true;
                    NovelLog.d("ReaderStart",
                            "s1:onReaderStart()-preloadChapter()－txt loadCatalog error");
                    notifyCatalogLoadFinished2(context, callback);
                }
                return;
                // 没有目录信息
            } else if (sCatalog == null) {
                // No usable saved catalog exists, so the server is asked using the chosen ctsrc
                // and append mode. No last cid is passed, so the whole catalog is requested.
                loadCatalogFromServer2(bookType, bookId, lastCidSrc,
                        appendMod, tag, callback,is_first);
            }
        }
    }

    /**
     * True only when sCatalog exists, belongs to bookId and ReaderAdBridge has no pending state.
     * Any exception counts as not cached.
     */
    private static boolean isCatalogInMemory(long bookId) {
        try {
            if (sCatalog == null) {
                return false;
            }
            if (!String.valueOf(bookId).equals(sCatalog.getId())) {
                return false;
            }
            if (!TextUtils.isEmpty(ReaderAdBridge.getActReaderState())) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Asks for a server reload only when there is a network connection, a saved directory, and a
     * non-empty ReaderAdBridge state that differs from the saved ctsrc. Example: saved ctsrc "a"
     * with state "b" reloads; an empty state never does.
     */
    private static boolean needsCatalogUpdate() {
        if (!NetWorkUtils.isNetworkConnected()) {
            return false;
        }
        if ((!TextUtils.isEmpty(ReaderAdBridge.getActReaderState())
                && sCatalogInfo != null)
                && !ReaderAdBridge.getActReaderState().equals(sCatalogInfo.getCtsrc())) {
            return true;
        }
        return false;
    }

    /**
     * Requests the full catalog, merges it into sCatalogInfo with the given append mode, sets
     * sCatalog and the load flags, and signals through notifyCatalogLoadFinished2. A failure, or a
     * task that cannot start, marks the load finished with an error. For type-4 books a failed
     * request still tries the local text catalog.
     */
    public static void loadCatalogFromServer2(int bookType, final long bookId, String lastCidSrc,
            int appendMod, String tag, final LoadOrganizedCatologCallback callback, final boolean is_first) {
        NovelLog.d("ReaderStart", "s2:onReaderStart()-loadCatalogFromServer() start");
        final BookDirectory localDirectory = sCatalogInfo;
        CatalogTask task = new CatalogTask(bookId, "");

        final long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(tag)) {
            task.setTag(tag);
        }

        final Context context = NovelAppContext.getAppContext();
        final int fAppendMod = appendMod;

        task.setCallback(new IResponseCallback<BookDirectory>() {
            public void onSuccess(BookDirectory response) {
               handleServerCatalogResponse(response);
            }

            @Override
            public void onFail() {
                NovelStatistics2.reportTime("request_return",
                        "chapter",
                        System.currentTimeMillis() - startTime + "", bookId + "", "");
                sCatalogLoaded = true;
                sCatalogLoadError = true;
                // For a type-4 book the local text catalog can still clear the error after a
                // network failure.
                if (bookType == 4) {
                    sCatalog = createTxtCatalog(context);
                    if (sCatalog != null) {
                        sCatalogLoadError = false;
                    }
                }
                notifyCatalogLoadFinished2(context, callback);
                NovelLog.d("ReaderStart", "s2:loadCatalogFromServer() net exception");
            }

            private void handleServerCatalogResponse(final BookDirectory directory) {
                NovelStatistics2.reportTime("request_return",
                        "chapter",
                        System.currentTimeMillis() - startTime + "", bookId + "", "");
                if (directory != null && directory.isUpdateAll()) {
                    // With append mode 2 the saved file is kept even on a full update. Other modes
                    // delete it before merging.
                    if(fAppendMod != 2){
                        NovelUtility.deleteCatalogFile(bookId + "");
                    }
                }

                if (directory != null) {
                    final BookDirectory result = NovelUtility.mergeBookDirectory(
                            localDirectory, "", "", directory, fAppendMod, true, directory.isStable(), false);
                    // The merged directory is given bookId as its id before it is converted and
                    // written.
                    result.setId(String.valueOf(bookId));

                    NovelLog.d("ReaderStart", "s2:loadCatalogFromServer() onSuccess - isUpdateAll:" + directory.isUpdateAll());
                    NovelLog.d("updateCatalog", "update mResultCatalog from server");
                    sCatalog = NovelUtility.toCatalog(result);
                    NovelLog.d("ReaderStart", "s2:loadCatalogFromServer() onSuccess - transferCatalog:");

                    // The flags are set before notifying, so both the callback and any pending
                    // reader load receive the new catalog.
                    sCatalogLoaded = true;
                    sCatalogLoadError = false;
                    notifyCatalogLoadFinished2(context, callback);
                    // On a first open the result is not written. Otherwise it is written in the
                    // background, and sCatalogInfo is loaded if it was empty.
                    if(!is_first) {
                        writeBookDirectory(result, bookId + "");
                        if(sCatalogInfo == null) {
                            sCatalogInfo = NovelUtility.loadCatalogInfo(bookId + "");
                        }
                    }
                    // notifyReaderReload asks the reader to reload only when the response's ctsrc
                    // differs from the saved one. It also sets sReloadCatalog again after the
                    // notify above cleared it, so the reader's next onLoadOrganizedCatalog
                    // restarts openCatalogOnReaderStart.
                    notifyReaderReload(directory.getCtsrc());
                    // The first chapter is prefetched only when the content cache is still empty.
                    if (sCatalog != null && sContentCache.size() == 0) {
                        prefetchFirstChapter(bookId);
                    }
                }
            }
        });

        task.setCtsrc(lastCidSrc);
        // If the task cannot start, the load is marked finished with an error straight away.
        if (!task.execute()) {
            sCatalogLoaded = true;
            sCatalogLoadError = true;
            notifyCatalogLoadFinished2(context, callback);
        }
    }

    /**
     * Marks a reload. It tells the reader to "reload" when there is no saved directory or the
     * saved ctsrc differs from ctsrc. It then clears the ReaderAdBridge state, so
     * needsCatalogUpdate stops asking for a reload.
     */
    private static void notifyReaderReload(String ctsrc) {
        setReloadCatalog(true);
        NovelLog.d("updateCatalog", "notify reader to reload catalog, reload=true");

        if (sCatalogInfo == null || !TextUtils.equals(ctsrc, sCatalogInfo.getCtsrc())) {
            ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("reload", "");
        }
        ReaderAdBridge.setActReaderState("");
    }

    /**
     * Starts loading the first catalog item when its getFree() value is non-empty and not "0". It
     * records that item's cid as sCurrentChapterId and re-enables prefetching. The request uses
     * execute() with eager CDN decoding when the book has no record or is not on the shelf, and
     * executeInBackground() otherwise.
     */
    public static void prefetchFirstChapter(long bookId) {
        if (sCatalog == null || sCatalog.length() == 0) {
            return ;
        }
        CatalogItem item = sCatalog.getItem(0);
        if (item != null && !TextUtils.isEmpty(item.getFree())
                && !item.getFree().equals("0")) {
            NovelRecord record = NovelSqlOperator.getInstance().queryNovelRecord(bookId);
            boolean loadNow = record == null || !record.isOnShelf();
            String cid = item.getChapterId();
            sCurrentChapterId = cid;
            sPrefetchStopped = false;
            fetchChapterContent(bookId, cid, loadNow);
        }
    }

    /**
     * Prefetches items in order from index 1. It stops at the first item whose getFree() is empty
     * or "0", or once a response sets sPrefetchStopped. Each request runs in the background
     * without eager CDN decoding. Example: free values "1", "1", "0", "1" fetch only item 1.
     */
    public static void prefetchRemainingChapters() {
        if (sCatalog == null || sCatalog.length() <= 1) {
            return ;
        }
        CatalogItem catalogItem;
        for (int i = 1; i < sCatalog.length() && !sPrefetchStopped; i++) {
            catalogItem = sCatalog.getItem(i);
            if (catalogItem == null || TextUtils.isEmpty(catalogItem.getFree())
                    || catalogItem.getFree().equals("0")) {
                return;
            }
            final String cid = catalogItem.getChapterId();
            fetchChapterContent(NovelUtility.getCurrentNovelGid(), cid, false);
        }
    }

    /**
     * Loads one chapter's content in the background for its advert data. On status 100 the entry
     * is cached with its text cleared, the advert preview for bookId and itemIndex is saved, and
     * the reader is asked to resetAndRepaint. Other statuses and failures change nothing, and an
     * empty cid returns immediately.
     */
    public static void prefetchChapterContent(long gid, final String bookId, final String cid, final int itemIndex) {
        if (TextUtils.isEmpty(cid)) {
            return ;
        }

        ContentTask task = new ContentTask(gid, null, cid, false);
        task.setTag("viewcontent");

        task.setCallback(new IResponseCallback<ChapterContent>() {
            public void onSuccess(ChapterContent chapterContent) {
                handleContentResponse(chapterContent);
            }

            @Override
            public void onFail() {
            }

            public void handleContentResponse(ChapterContent chapterContent) {
                int status = chapterContent.getStatus();
                if (status == 100) {
                    // The text is cleared before caching, so onLoadOrganizedChapter rebuilds it
                    // from the CDN URL and range when it reads this entry.
                    chapterContent.setContent("");
                    if (sContentCache != null) {
                        sContentCache.put(cid, chapterContent);
                        ChapterAdvertPreviewData chapterAdvertPreviewData =
                                new ChapterAdvertPreviewData();
                        chapterAdvertPreviewData.bookId = bookId;
                        chapterAdvertPreviewData.chapterIndex = itemIndex;
                        chapterAdvertPreviewData.chapterId = cid;
                        chapterAdvertPreviewData.frequency = chapterContent.getFrequency();
                        chapterAdvertPreviewData.adData = chapterContent.getAdData();
                        chapterAdvertPreviewData.adInfo = chapterContent.getAdInfo();
                        NovelAdRepository.getInstance().saveAdvertData(chapterAdvertPreviewData);
                        ReaderManager.getInstance(
                                NovelAppContext.getAppContext()).notifyReader("resetAndRepaint", null);
                    }
                }
            }
        });

        task.executeInBackground();
    }

    /**
     * Shared by the prefetch paths. Responses fill sContentCache and can stop further prefetching.
     */
    private static void fetchChapterContent(long gid, final String cid, final boolean loadNow) {
        ContentTask task = new ContentTask(gid, null, cid, false);
        task.setTag("viewcontent");

        task.setCallback(new IResponseCallback<ChapterContent>() {
            public void onSuccess(ChapterContent chapterContent) {
                handleContentResponse(chapterContent);
            }

            @Override
            public void onFail() {
            }

            public void handleContentResponse(ChapterContent chapterContent) {
                if (chapterContent != null) {
                    long frequency = chapterContent.getFrequency();
                    // A positive frequency on a chapter other than the one being opened stops the
                    // prefetch chain, and this response is not cached.
                    if ((frequency > 0 && !sCurrentChapterId.equals(cid))) {
                        sPrefetchStopped = true;
                        return;
                    }
                } else {
                    sPrefetchStopped = true;
                    return;
                }

                int status = chapterContent.getStatus();
                // Only status 100 is cached. Inline text is kept as sent. CDN text is decoded now
                // only for an immediate load of sCurrentChapterId; otherwise the entry is cached
                // with empty text.
                if (status == 100) {
                    String content = "";
                    if (!chapterContent.isCdn()) {
                        content = chapterContent.getContent();
                    } else if (loadNow && sCurrentChapterId.equals(cid)) {
                        String range = chapterContent.getRange();
                        content = ContentDecoder.decodeContent(chapterContent.getCdnUrl(), range);
                    }
                    chapterContent.setContent(content);
                    if (sContentCache != null) {
                        sContentCache.put(cid, chapterContent);
                    }
                }
            }
        });

        // execute() is used for the immediate load and executeInBackground() for prefetches.
        if (loadNow) {
            task.execute();
        } else {
            task.executeInBackground();
        }
    }

    /**
     * The one place that reports a finished catalog load. It clears the reload flag and answers
     * the callback with sCatalog or onError. If the reader has a pending load id and the load has
     * finished, it answers that id with code 0 and sCatalog, or with code 1. It is called both
     * when a load ends and when the reader asks, so whichever happens second delivers.
     */
    public static void notifyCatalogLoadFinished2(Context context, LoadOrganizedCatologCallback callback) {
        NovelLog.d("updateCatalog", "notifyCatalogLoadFinished,reload= false");
        setReloadCatalog(false);
        if (callback != null) {
            if (!sCatalogLoadError && sCatalog != null) {
                callback.onCatalogLoaded(sCatalog);
            } else {
                callback.onError();
            }
        }

        if (sPendingLoadId > 0 && sCatalogLoaded) {
            if (!sCatalogLoadError && sCatalog != null) {
                Log.d("lastPageInHost", "load new catalog");
                ReaderManager.getInstance(context).notifyLoadDataFinished(
                        sPendingLoadId, 0, sCatalog);
            } else {
                ReaderManager.getInstance(context).notifyLoadDataFinished(sPendingLoadId,
                        1);
            }
            NovelLog.d("ReaderStart", "s2-end1:notifyCatalogLoadFinished() :"
                    + (System.currentTimeMillis() - NovelStatistics2.startReaderTime));
            NovelLog.d(TAG, "catalog ready");
        } else {
            NovelLog.d(TAG, "catalog not ready");
        }
    }

    /**
     * building catalog for txt book
     *
     * @return Catalog if success
     */
    private static Catalog createTxtCatalog(Context context) {
        // Returns null when there is no current record or its file is missing.
        return loadCatalogFromCache(context);
    }

    /**
     * Splits the current record's text file into fixed blocks of READ_BUFFER_SIZE characters, one
     * chapter per block, with ids of the form gid_index. An empty file yields a single empty
     * chapter. A missing record, file or chapter list, or any read error, returns null. Offsets
     * count decoded characters, not bytes.
     */
    public static ChapterList readTxtChapters(Context context) {
        BufferedInputStream is = null;
        FileInputStream fis = null;
        BufferedReader bufferedReader = null;
        int chapterIndex = 0;
        int offset = 0;
        NovelRecord record = OnlineNovelRecord.getInstance().getCurrentRecord();
        if (record == null) {
            return null;
        }
        String path = record.getFilePath();
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        ChapterList chapterList = OnlineNovelRecord.getInstance().createChapterList();
        if (chapterList == null) {
            return null;
        }

        // The list from createChapterList is emptied so the new chapters replace its old contents.
        if (chapterList.size() > 0) {
            chapterList.clear();
        }

        try {
            if (file.length() <= 0) {
                // An empty file still gets chapter 0 with zero offsets and zero length.
                Chapter2 tempChapter = new Chapter2();
                tempChapter.setId(record.getGid() + "_" + String.valueOf(0));
                tempChapter.setIndex(0);
                tempChapter.setTitle(" ");
                tempChapter.setStartOffset(0);
                tempChapter.setEndOffset(0);
                tempChapter.setLength(0);
                chapterList.add(tempChapter);
            } else {
                String charset = OnlineNovelRecord.getInstance().detectCharset(context, path);
                fis = new FileInputStream(file);
                is = new BufferedInputStream(fis);

                bufferedReader = new BufferedReader(new InputStreamReader(is, charset));
                char[] buffer = new char[READ_BUFFER_SIZE];
                chapterIndex = 0;
                offset = 0;
                // Trace for 40000 characters: the first two reads are full and give chapters 0 (0
                // to 16384) and 1 (16384 to 32768). The third read returns 7232, less than a
                // block, so the last chapter starts at 32768, ends at currentLen - 1 = 39999 and
                // has length 7232. A file that is an exact multiple of the block size ends on its
                // last full block, because the next read returns -1.
                for (int readbytes = 0, currentLen = 0; (readbytes = bufferedReader
                        .read(buffer)) != -1; readbytes++) {
                    currentLen += readbytes;
                    // the last block closes the final chapter
                    if(readbytes < READ_BUFFER_SIZE) {
                        Chapter2 tempChapter = new Chapter2();
                        tempChapter.setId(record.getGid() + "_" + String.valueOf(chapterIndex));
                        tempChapter.setIndex(chapterIndex);
                        tempChapter.setTitle(" ");
                        tempChapter.setStartOffset(offset);
                        int length = currentLen - 1;
                        tempChapter.setEndOffset(length);
                        tempChapter.setLength(readbytes);
                        chapterList.add(tempChapter);
                        break;
                    }
                    Chapter2 tempChapter = new Chapter2();
                    tempChapter.setId(record.getGid() + "_" + String.valueOf(chapterIndex));
                    tempChapter.setIndex(chapterIndex);
                    // Only the first block gets a title, the file's first line. Every other block
                    // uses a single space.
                    if (chapterIndex == 0) {
                        String fileName = ChapterParser.readFirstLine(AppRuntime.getAppContext(), path);
                        tempChapter.setTitle(fileName);
                    } else {
                        tempChapter.setTitle(" ");
                    }
                    tempChapter.setStartOffset(offset);
                    offset += readbytes;
                    tempChapter.setEndOffset(offset);
                    chapterList.add(tempChapter);
                    chapterIndex++;
                }

            }
        } catch (Exception e) {
            BdLog.printStackTrace(e);
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }

                if (is != null) {
                    is.close();
                }

                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                BdLog.printStackTrace(e);
            }
        }
        return chapterList;
    }

    /**
     * building catalog for txt book
     */
    private static Catalog loadCatalogFromCache(Context context) {
        NovelRecord record = OnlineNovelRecord.getInstance().getCurrentRecord();
        if (record == null) {
            return null;
        }

        String filePath = record.getFilePath();
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        // Chapters are first split by ChapterParser. If any chapter is 25 * 1024 * 1024 = 26214400
        // characters or longer, the whole list is replaced by readTxtChapters' fixed-size blocks.
        // A null list from either step goes to buildCatalog unchanged.
        ChapterList chapterList = ChapterParser.buildChaptersFromFile(record.getGid(), record.getFilePath());
        if(chapterList != null) {
            int length = chapterList.size();
            for (int i = 0; i < length; i++) {
                Chapter2 chapter = chapterList.getChapter(i);
                if (chapter.getLength() >= MAX_CONTENT_SIZE) {
                    chapterList = readTxtChapters(AppRuntime.getAppContext());
                    break;
                }
            }
        }

        Catalog catalog = OnlineNovelRecord.getInstance().buildCatalog(record.getGid(), chapterList);

        return catalog;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Handles the reader's catalog request. The load id is stored first, so
     * notifyCatalogLoadFinished2 can answer it now or when the preload finishes. A pending reload
     * restarts openCatalogOnReaderStart. After an earlier load error, a valid gid triggers a new
     * server load; otherwise the request is answered from the current state.
     */
    @Override
    public void onLoadOrganizedCatalog(final long dataLoadId, final BookInfo bookInfo, Catalog catalog) {

        sPendingLoadId = dataLoadId;
        NovelLog.d("ReaderStart", "s2:onLoadOrganizedCatalog() from reader");
        if (bookInfo == null) {
            notifyCatalogLoadFinished2(mContext, null);
            return;
        }

        long gid = NovelUtility.safeToLong(bookInfo.getId());

        // openCatalogOnReaderStart keeps sPendingLoadId during a reload, so the restarted load can
        // answer this request.
        if (sReloadCatalog && gid > 0) {
            openCatalogOnReaderStart(gid, bookInfo.getType(), "reload", null);
        }

        // catalog loading has error
        if (sCatalogLoadError) {
            if (TextUtils.isEmpty(bookInfo.getId())) {
                notifyCatalogLoadFinished2(mContext, null);
            } else if (gid < 0) {
                NovelStatistics2.reportError("-108",
                        "gid < 0 error", bookInfo.getId(),
                        bookInfo.getChapterId());
                notifyCatalogLoadFinished2(mContext, null);
            } else {
               // Retries without a callback. The result reaches the reader through sPendingLoadId.
               loadCatalogFromServer2(bookInfo.getType(), gid, "", 0, null, null,false);
            }
        } else {
            notifyCatalogLoadFinished2(mContext, null);
        }
    }

    /**
     * Reads the directory URL from the book's aux info by parsing it into a temporary
     * NovelBookInfo.
     */
    private String parseDirectoryUrl(BookInfo bookInfo) {
        NovelBookInfo baiduNovelBook = new NovelBookInfo(null, null, -1, null, null);
        baiduNovelBook.parseAuxInfo(bookInfo.getExtraInfo());
        String ctsrc = baiduNovelBook.getDirectoryUrl();
        return ctsrc;
    }

    /**
     * Decides whether a chapter request is declined. With page-scroll animation on, or with the
     * book's auto-buy status not "1", nothing is declined. Otherwise the decision depends on the
     * current chapter index and on whether the reader is auto-scrolling.
     */
    private boolean shouldAbandonPrefetch(String autoBuy, int chapterIndex) {
        if (NovelUtility.isPageScrollAnimation()) {
            return false;
        }
        // 当前章节没开自动付费
        if (!TextUtils.equals("1", autoBuy)) {
            return false;
        }

        boolean isAutoScrolling = ReaderManager.getInstance(mContext).isAutoScrolling();
        int currentIndex =
                ReaderManager.getInstance(mContext).getCurrentChapterIndex();
        // Example with current index 10: while auto-scrolling, 11 and 9 are kept and 12 is
        // declined. Without auto-scrolling, anything other than 10 is declined.
        if (isAutoScrolling && chapterIndex - currentIndex > 1) {
            // 自动滚屏时，只预加载下一章的内容
            return true;
        } else if (!isAutoScrolling && chapterIndex != currentIndex) {
            // click to load chapers,just load current chapter's content.
            return true;
        }
        return false;
    }

    /**
     * Loads one chapter's text for the reader, trying sources in order. First come offline files
     * when the chapter carries a valid range, then the local text file for type-4 books. Unless
     * the load is declined with code 7, it then tries the preload cache, sContentCache and finally
     * a ContentTask. A failed offline read falls through to the later sources.
     */
    @Override
    public void onLoadOrganizedChapter(final long dataLoadId, final BookInfo bookInfo,
                                       Catalog catalog, final Chapter chapter, final boolean needApplyCatalog) {
        NovelLog.d("ReaderStart","s2-3 onLoadOrganizedChapter");
        if (chapter == null || bookInfo == null) {
            NovelStatistics2.reportError("-115",
                    "book null or chapter null error", "", "");
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    1);
            return;
        }

        long gid = NovelUtility.safeToLong(bookInfo.getId());
        if (gid < 0) {
            NovelStatistics2.reportError("-116",
                    "gid < 0 error", "" + gid, chapter.getId());
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    1);
            return;
        }
        // The cid, the URL and the offline offsets all come from ChapterExtra. Without one they
        // stay null or empty.
        ChapterExtra chapterExtra = chapter.getChapterExtra();
        String ctSrc = chapterExtra != null ? chapterExtra.getUrl() : null;
        String cid = chapterExtra != null ? chapterExtra.getCid() : null;

        // start-end mode: start and end offset for offline file
        String startOffsetStr = "";
        String endOffsetStr = "";
        startOffsetStr = chapterExtra != null ? chapterExtra.getContentStartOffset() : "";
        endOffsetStr = chapterExtra != null ? chapterExtra.getContentEndOffset() : "";

        if (NovelUtility.hasValidChapterRange(chapter)) {
            NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "checkOfflineByCatalog : true");
            NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "NovelSegmentSwitch : useNewFormat");
            // isFree holds whether the book's free value equals "0", and it is passed to the file
            // readers.
            boolean isFree = TextUtils.equals(bookInfo.getFree(), "0");
            String contents = null;
            // Offline text is looked for in the per-chapter format on internal storage, then on
            // external storage, then in the older single download file recorded in the database.
            // Only that older format uses the end offset.
            if (NovelUtility.hasBookDirectory(gid)) {
                NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
                String chapterFile = NovelDiffUtility.getChapterFilePath(gid, cid);
                contents = NovelUtility.readFileContent(chapterFile, startOffsetStr, isFree);
            } else if (NovelUtility.hasBookDirectoryInSd(gid)) {
                NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
                String chapterFile = NovelDiffUtility.getExternalChapterFilePath(gid, cid);
                contents = NovelUtility.readFileContent(chapterFile, startOffsetStr, isFree);
            } else {
                NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "checkOfflineInNewFormat : false");
                String dataPath = chapterExtra == null ? null : chapterExtra.getDataPath();
                String path = "";
                if (!TextUtils.isEmpty(dataPath)) {
                    path = NovelSqlOperator.getInstance().queryDownloadPath(dataPath);
                }
                if (NovelUtility.isDownloadFileUnrecorded(mContext, path, dataPath)) {
                    // 兼容老的逻辑
                    NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "checkOfflineInOldFormat : true");
                    contents = NovelUtility.readFileRange(path, startOffsetStr, endOffsetStr, isFree);
                } else {
                    NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "checkOfflineInOldFormat : false");
                }
            }
            // Offline text gets a trailing CRLF, as network text does in handleChapterContent.
            if (contents != null) {
                if (!TextUtils.isEmpty(contents) && !contents.endsWith("\r\n")) {
                    contents += "\r\n";
                }

                final Chapter chapter1 = new Chapter(cid, chapter.getTitle(), contents, chapter.getExtraInfo());
                chapter1.setFree(chapter.getFree());
                ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                        0, chapter1);
                NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "loadoffline chapter success : " + chapter.getTitle());
                return;
            } else {
                // read file failed
                if (mContext != null
                        && chapter.getChapterIndex() == ReaderManager.getInstance(mContext).getCurrentChapterIndex()) {
                    // The error toast appears only for the chapter currently shown, not for loads
                    // of neighbouring chapters.
                    UniversalToast.makeText(mContext, R.string.novel_load_offline_file_error).showToast();
                }
                NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "offline file error");
            }
        } else {
            NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "checkOfflineByCatalog : false");
        }

        // load txt book chapter
        if (bookInfo.getType() == 4) {
            Chapter chapter2 = loadTxtChapter(mContext, chapter);

            if (chapter2 != null) {
                ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                        0, chapter2);
            } else {
                NovelStatistics2.reportError("-117",
                        "txt chapter parse error", bookInfo.getId(), "");
                ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                        1);
            }
            return;
        }

        NovelDiffUtility.logDebug(TAG, "onLoadOrganizedChapter", "load online data");
        // When shouldAbandonPrefetch is true, the chapter is answered with code 7 instead of being
        // requested.
        boolean noNeedLoadMore = shouldAbandonPrefetch(getAutoBuyStatus(gid),
                chapter.getChapterIndex());
        if (noNeedLoadMore) {
            if (DEBUG) {
                Log.d(TAG, "Abandon prefech task because autobuy = AUTOBUY_STATUS_ON!");
            }
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    7);
            return;
        }
        ChapterContent chapterContent = null;
        try {
            // The preload cache is checked first. It answers only when this chapter is the one
            // prefetchFirstChapter loaded.
            Chapter cacheChapter = loadChapterFromPreloadCache(bookInfo, chapter);

            if (cacheChapter != null) {
                ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                        0, cacheChapter);
                return;
            }

            String chapterId = chapter != null && chapter.getChapterExtra() != null ?
                    chapter.getChapterExtra().getCid() : null;

            // Entries from sContentCache always have their text decoded again from the entry's CDN
            // URL and range, replacing any cached text. They are used only when the built chapter
            // has text.
            if(sContentCache != null) {
                chapterContent = sContentCache.get(chapterId);
            }
            if (chapterContent != null) {
                String range = chapterContent.getRange();
                String content = ContentDecoder.decodeContent(chapterContent.getCdnUrl(), range);
                chapterContent.setContent(content);
                cacheChapter = buildChapterFromContent(bookInfo, chapterId, chapter, chapterContent);

                if (cacheChapter != null && !TextUtils.isEmpty(cacheChapter.getContent())) {
                    ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                            0, cacheChapter);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception in the cache paths is logged, and the network load goes ahead.
        NovelLog.d("ReaderStart","s2-4 content task start");
        ContentTask task = new ContentTask(gid, ctSrc, cid, needApplyCatalog);
        final long startTime = System.currentTimeMillis();
        task.setTag("viewcontent");
        // Read mode 2 is not forwarded to the task; every other read mode is.
        if (bookInfo.getReadMode() != 2) {
            task.setReadMode(bookInfo.getReadMode());
        }
        task.setAutoBuyStatus(ReaderAdBridge.getAutoBuyStatus(gid));
        IResponseCallback<ChapterContent> callback = null;
        callback = createContentCallback(bookInfo, gid, dataLoadId, chapter, startTime, needApplyCatalog);

        task.setCallback(callback);
        // If the task cannot start, the load fails with code 1 and error -127. When that chapter
        // is the current one and its free value is not "1", a pay-status toast is shown at most
        // once per second.
        if (!task.execute()) {
            NovelStatistics2.reportError("-127",
                    "content task start fail", "" + gid, cid);
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    1);
            if (chapter == null) {
                return;
            }
            if (chapter.getChapterIndex() == ReaderManager.getInstance(mContext).
                    getCurrentChapterIndex() && !"1".equals(chapter.getFree())) {
                if (mCanShowPayToast) {
                    UniversalToast.makeText(mContext, R.string.novel_check_pay_status).showToast();
                    mCanShowPayToast = false;
                    // The flag is re-armed on the main looper after 1000 ms, which throttles
                    // repeated toasts.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCanShowPayToast = true;
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Guards the pay-status toast. It stays false for one second after the toast is shown.
     */
    private boolean mCanShowPayToast = true;

    /**
     * Builds the ContentTask callback, which filters a successful response and routes it by
     * status. Failures and dropped chapters finish with code 1 or 7. Statuses 200, 102 and 101
     * finish with codes 3, 4 and 5 and a chapter from buildChapterWithExtras. Readable text goes
     * through handleChapterContent, and anything left unhandled ends with code 1 and error -126.
     */
    private IResponseCallback<ChapterContent> createContentCallback(final BookInfo bookInfo, final long gid, final long dataLoadId,
                                          final Chapter chapter, final long startTime, final boolean needApplyCatalog) {
        parseDirectoryUrl(bookInfo);
        final String chapterId = chapter.getId();
        final ChapterExtra catalogItemExtra = chapter.getChapterExtra();
        String cid = null;
        if (catalogItemExtra != null) {
            catalogItemExtra.getModelSite();
            cid = catalogItemExtra.getCid();
        }
        final String cid_content = cid;

        // Captured once when the callback is built, so the drop check below uses the animation
        // setting from request time.
        final boolean testPageHashMap = NovelUtility.isPageScrollAnimation();

        IResponseCallback<ChapterContent> callback = new IResponseCallback<ChapterContent>() {
            public void onSuccess(ChapterContent chapterContent) {
                handleContentResult(chapterContent);
            }

            @Override
            public void onFail() {
                NovelStatistics2.reportTime("request_return",
                        "content", System.currentTimeMillis()
                                - startTime + "", bookInfo.getId(), cid_content);
                NovelStatistics2.reportError("-119",
                        "net exception in content", "" + gid, cid_content);
                ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                        1);
            }

            public void handleContentResult(final ChapterContent chapterContent) {
                NovelStatistics2.reportTime(
                        "request_return",
                        "content",
                        (System.currentTimeMillis() - startTime) + "",
                        bookInfo.getId(), cid_content);
                NovelLog.d("ReaderStart","s3-5 content onSuccess");
                if (chapterContent != null) {
                    NovelLog.d(TAG, "onSuccess():statusCode=" + chapterContent.getStatus()
                            + " ChapterTitle=" + chapterContent.getTitle());
                    // Without page-scroll animation, a response whose status is neither 100 nor
                    // 103, for a chapter that is no longer current, is dropped with code 7.
                    if (!testPageHashMap && chapterContent.getStatus() != 100
                            && chapterContent.getStatus() != 103
                            && chapter.getChapterIndex() != ReaderManager.getInstance(mContext).getCurrentChapterIndex()) {
                        if (DEBUG) {
                            Log.d(TAG_TIMESTAMP,
                                    "Abandon data because status error and this is not the current chapter");
                        }
                        ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId, 7);
                        return;
                    }

                    // The pay manager sees every response that passes the check above, before
                    // status routing.
                    NovelPayManager.getInstance().handleChapterContent(chapterContent);

                    // When the server auto-bought the current chapter, the reader is sent back to
                    // that chapter's start position.
                    if (chapterContent.getAutoBuy() == 1 &&
                            chapter.getChapterIndex() ==
                                    ReaderManager.getInstance(mContext).getCurrentChapterIndex()) {
                        ReaderManager.getInstance(mContext).
                                invoke("gotoCurrentChapterStartPosition");
                    }

                    String autoBuy = getAutoBuyStatus(gid);

                    // 未弹出过引导提示，则弹出
                    if (chapterContent.getStatus() == 100
                            && TextUtils.equals("1", autoBuy)
                            && chapterContent.getAutoBuy() == 1
                            && !NovelUtility.hasShownGuide(mContext, String.valueOf(gid))) {

                        NovelLog.d(TAG, "status " +
                                chapterContent.getStatus() +
                                " autoBuyNA " +
                                autoBuy +
                                " autoBuyServer " +
                                chapterContent.getAutoBuy() +
                                " guideShow " +
                                !NovelUtility.hasShownGuide(mContext, String.valueOf(gid)));

                        // The auto-buy menu is posted to the main looper once per book;
                        // setShowGuide records that it was shown. It requires status 100, a local
                        // auto-buy value of "1" and a server auto-buy value of 1.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderManager.getInstance(mContext).
                                        invoke("showMainMenuWithAutoBuy");
                            }
                        });
                        NovelUtility.setShowGuide(mContext, String.valueOf(gid), true);
                    }

                    // Status 100 with a positive frequency is rewritten to 103 before the status
                    // branches below, so it takes the advert path. Example: status 100 with
                    // frequency 3 becomes 103, and its advert data is saved.
                    if (chapterContent.getStatus() == 100
                            && chapterContent.getFrequency() > 0) {
                        chapterContent.setStatus(103);
                    }

                    // A bonus response with bonus info is handled before any status check and
                    // finishes with code 4.
                    if (chapterContent.hasBonus() && !TextUtils.isEmpty(chapterContent.getBonusInfo())) {
                        Chapter cChapter = buildChapterWithExtras(chapterId, chapterContent, gid, cid_content);
                        ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                                4, cChapter);
                        return;
                    }

                    // Status 200 finishes with code 3 and a chapter carrying the buy and bonus
                    // extras.
                    if (chapterContent.getStatus() == 200) {
                        Chapter cChapter = buildChapterWithExtras(chapterId, chapterContent, gid, cid_content);
                        NovelStatistics2.reportError("-121",
                                "show not login",
                                "" + gid, cid_content);
                        ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                                3, cChapter);
                        return;
                    }

                    // Status 501 fails with code 1 and passes along the response's interval text,
                    // button text and time.
                    if (chapterContent.getStatus() == 501) {
                        ReaderManager.getInstance(mContext).notifyLoadDataFinished(
                                dataLoadId, 1,
                                chapterContent.getIntervalDoc(),
                                chapterContent.getIntervalBtnDoc(),
                                chapterContent.getIntervalTime()
                        );
                        return;
                    }

                    // Status 102 turns auto-buy off for the book, with a toast if it was on. It
                    // finishes with code 4 when there is content or a preview URL, and otherwise
                    // with code 1 and error -122.
                    if (chapterContent.getStatus() == 102) {
                        if (TextUtils.equals("1", autoBuy)) {
                            UniversalToast.makeText(mContext, R.string.novel_pay_autopay_failed).showToast();
                        }

                        NovelSqlOperator.getInstance().updateAutoBuyStatus(gid, "0");

                        Chapter pChapter = buildChapterWithExtras(chapterId, chapterContent, gid, cid_content);
                        if (TextUtils.isEmpty(chapterContent.getContent()) &&
                                TextUtils.isEmpty(chapterContent.getPreviewUrl())) {
                            NovelStatistics2.reportError("-122",
                                    "content and preview content url null error in content",
                                    "" + gid, cid_content);
                            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                                    1);
                            return;
                        }
                        NovelStatistics2.reportError("-123",
                                "show not pay", "" + gid, cid_content);
                        ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                                4, pChapter);
                        return;
                    }

                    // Status 101 also turns auto-buy off, with the same toast, and finishes with
                    // code 5.
                    if (chapterContent.getStatus() == 101) {
                        if (TextUtils.equals("1", autoBuy)) {
                            UniversalToast.makeText(mContext, R.string.novel_pay_autopay_failed).showToast();
                        }

                        NovelSqlOperator.getInstance().updateAutoBuyStatus(gid, "0");
                        Chapter iChapter = buildChapterWithExtras(chapterId, chapterContent, gid, cid_content);

                        NovelStatistics2.reportError("-124",
                                "show introduce",
                                "" + gid, cid_content);
                        ReaderManager.getInstance(mContext).
                                notifyLoadDataFinished(dataLoadId,
                                        5, iChapter);
                        return;
                    }

                    // Statuses 300 and 103 do side work and then continue to handleChapterContent.
                    // Status 500 fails with code 1.
                    if (chapterContent.getStatus() == 300) {
                        ChapterAdvertHelper2.showDefaultAdvert(
                                chapterContent.getDefaultAdContent(), chapterContent.getDefaultAdLink(),
                                chapterContent.getDefaultAdExtra());
                    } else if (chapterContent.getStatus() == 103) {
                        int chapterIndex = chapter.getChapterIndex();
                        ChapterAdvertPreviewData chapterAdvertPreviewData =
                                new ChapterAdvertPreviewData();
                        chapterAdvertPreviewData.bookId = bookInfo.getId();
                        chapterAdvertPreviewData.chapterIndex = chapterIndex;
                        chapterAdvertPreviewData.chapterId = cid_content;
                        chapterAdvertPreviewData.frequency = chapterContent.getFrequency();
                        chapterAdvertPreviewData.adData = chapterContent.getAdData();
                        chapterAdvertPreviewData.adInfo = chapterContent.getAdInfo();
                        // The advert is preloaded only for the current chapter and only when none
                        // is stored for it. Its data is saved for every 103 response.
                        if (chapterIndex == ReaderManager.getInstance(mContext).
                                getCurrentChapterIndex()
                                && NovelAdRepository.getInstance().getAdvertData(bookInfo.getId(), chapterIndex) == null) {
                            ChapterAdvertLoader.preload(chapterAdvertPreviewData);
                        }
                        NovelAdRepository.getInstance().saveAdvertData(chapterAdvertPreviewData);
                    } else if (chapterContent.getStatus() == 500) {
                        NovelStatistics2.reportError("-125",
                                "status error in content", "" + gid, cid_content);
                        ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                                1);
                        return;
                    }

                    // handleChapterContent returns true only after it has notified the reader. A
                    // false result falls through to the -126 failure.
                    if (handleChapterContent(bookInfo, chapterContent, chapter, gid,
                            needApplyCatalog, dataLoadId)) {
                        return;
                    }
                }

                NovelStatistics2.reportError("-126",
                        "chapter null in content", "" + gid, cid_content);
                ReaderManager.getInstance(mContext).
                        notifyLoadDataFinished(dataLoadId, 1);
            }
        };
        return callback;
    }

    /**
     * Turns a content response into a Chapter and finishes the load with code 0. The text comes
     * inline, from the native cache, or decoded from the CDN. It returns false without notifying
     * when the content cid or title is blank, or when needApplyCatalog is set and no catalog can
     * be applied.
     */
    private boolean handleChapterContent(BookInfo bookInfo, ChapterContent chapterContent,
            Chapter chapter, long gid, boolean needApplyCatalog, long dataLoadId) {
        if (chapter != null && chapterContent != null) {
            String ctsrc = parseDirectoryUrl(bookInfo);
            ChapterExtra catalogItemExtra = chapter.getChapterExtra();
            String modelSite = null;
            String cid = null;

            if (catalogItemExtra != null) {
                modelSite = catalogItemExtra.getModelSite();
                cid = catalogItemExtra.getCid();
            }

            // A plain status 100 removes any advert stored for this chapter index.
            if (chapterContent.getStatus() == 100) {
                NovelAdRepository.getInstance().removeAdvertData(bookInfo.getId(), chapter.getChapterIndex());
            }

            String cid_content = chapterContent.getContentCid();
            String title = chapterContent.getTitle();

            String contents = "";
            if (DEBUG) {
                Log.d(TAG_TIMESTAMP, "chapter isCDN : " + chapterContent.isCdn());
            }

            // When the timestamp file for modelSite is still valid for this CDN URL, contents
            // stays empty. Only the use_native_cache flag in the extra info marks this case.
            boolean useNativeCache = false;
            if (!chapterContent.isCdn()) {
                contents = chapterContent.getContent();
            } else if (isNativeCacheValid(modelSite, chapterContent.getCdnUrl())) {
                if (DEBUG) {
                    Log.d(TAG_TIMESTAMP, "Native content cache valid. Use native cache");
                }
                useNativeCache = true;
            } else {
                if (DEBUG) {
                    Log.d(TAG_TIMESTAMP, "Native content cache invalid. Get content from CDN");
                }
                String range = chapterContent.getRange();
                long now = System.currentTimeMillis();
                contents = ContentDecoder.decodeContent(chapterContent.getCdnUrl(), range);
                long elapsed = System.currentTimeMillis() - now;
                NovelStatistics2.reportTime("request_return",
                        "cdn", elapsed + "", "" + gid, cid);
            }

            final Chapter chapter1;
            String free = chapter.getFree();
            if (!TextUtils.isEmpty(contents)) {
                // Non-empty text is decoded with NovelUtility.decode and given a trailing CRLF.
                // Empty text skips both steps.
                contents = NovelUtility.decode(contents);
                if (!TextUtils.isEmpty(contents) && !contents.endsWith("\r\n")) {
                    contents += "\r\n";
                }
            }

            // The extra info is JSON with use_native_cache, cid and status_code, the same keys
            // that buildChapterFromContent writes.
            if (!TextUtils.isEmpty(cid_content) &&
                    !TextUtils.isEmpty(title.trim())) {
                String chapterExtraInfo = "";
                try {
                    JSONObject eJson = new JSONObject();
                    eJson.put("use_native_cache", useNativeCache);
                    eJson.put("cid", cid);
                    eJson.put("status_code", String.valueOf(chapterContent.getStatus()));
                    chapterExtraInfo = eJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                chapter1 = new Chapter(chapter.getId(), title, contents, chapterExtraInfo);
                chapter1.setFree(free);

                // With needApplyCatalog, the chapter carries the response's catalog and is
                // delivered only if that catalog is non-empty.
                boolean rc = needApplyCatalog ? applyCatalogFromContent(chapterContent, ctsrc, chapter1) : true;

                if (rc) {
                    ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                            0, chapter1);
                    // After a CDN chapter is delivered, a new timestamp for its URL and expiry is
                    // written under modelSite, and later isNativeCacheValid calls read it.
                    if (chapterContent.isCdn()) {
                        writeTimeStampFile(buildCacheTimeStamp(chapterContent.getCacheExpireTime(),
                                chapterContent.getCdnUrl()), modelSite);
                    }
                    NovelLog.d("ReaderStart","s2-5 content notifyLoadDataFinished");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Attaches the catalog embedded in a content response to chapter1. Unlike the other catalog
     * builders here, each item gets the cid itself as its extra info, not a cid/url extra-info
     * string. Returns false for null inputs, no catalog info or no items.
     */
    private static boolean applyCatalogFromContent(ChapterContent content, String ctSrc, Chapter chapter1) {
        if (content == null || chapter1 == null) {
            return false;
        }

        BookDirectory info = content.getCatalogInfo();
        if (info != null) {
            if (DEBUG) {
                Log.d(TAG, "onOnlineResourceRefreshing onSuccess catalogInfo: " + info.toString());
            }

            List<ChapterItem> orgCatalogItems = info.getChapterItems();
            if (orgCatalogItems != null && orgCatalogItems.size() > 0) {
                Catalog resultCatalog = new Catalog(ctSrc, info.isStable(), null);
                for (ChapterItem chapterItem : orgCatalogItems) {
                    if (chapterItem != null) {
                        if (DEBUG) {
                            Log.d(TAG, "catalog item: " + chapterItem.toString());
                        }
                        CatalogItem catalogItem0 = new CatalogItem(chapterItem.getUrl(), chapterItem.getChapterTitle(),
                                chapterItem.getCid(), 1);
                        catalogItem0.setFree(chapterItem.getFree());
                        resultCatalog.addItem(catalogItem0);
                    }
                }

                if (resultCatalog.length() > 0) {
                    chapter1.setCatalog(resultCatalog);

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Serves the chapter prefetched by prefetchFirstChapter when the chapter's id equals
     * sCurrentChapterId and an entry exists, and returns null otherwise. buildChapterFromContent
     * can still return null when the entry has no text, as happens with a CDN entry that was not
     * decoded.
     */
    public static Chapter loadChapterFromPreloadCache(BookInfo bookInfo, Chapter chapter) {
        if(chapter == null || TextUtils.isEmpty(sCurrentChapterId) || sContentCache == null
                || sContentCache.get(sCurrentChapterId)==null
                || !sCurrentChapterId.equals(chapter.getId())){
            return null;
        }

        Chapter result = null;
        ChapterContent cc = sContentCache.get(sCurrentChapterId);

        if(cc == null) {
            return null;
        }


        result = buildChapterFromContent(bookInfo, sCurrentChapterId, chapter, cc);

        return result;
    }

    /**
     * Builds a reader Chapter from cached content. It returns null unless the content cid, title
     * and text are all non-empty. The text is decoded and ends in CRLF, and the extra info records
     * use_native_cache false, the cid and the status.
     */
    private static Chapter buildChapterFromContent(BookInfo bookInfo, final String chapterId,
                                                   Chapter chapter, ChapterContent chapterContent) {
        String free = chapter.getFree();
        String contents = "";
        String cid_content = chapterContent.getContentCid();
        String title = chapterContent.getTitle();
        contents = chapterContent.getContent();

        if (TextUtils.isEmpty(cid_content)
                || TextUtils.isEmpty(title.trim())
                || TextUtils.isEmpty(contents)) {
            return null;
        }

        String chapEx = "";
        contents = NovelUtility.decode(contents);
        if (!contents.endsWith("\r\n")) {
            contents += "\r\n";
        }

        try {
            JSONObject eJson = new JSONObject();
            eJson.put("use_native_cache", false);
            eJson.put("cid", chapterId);
            eJson.put("status_code", String.valueOf(chapterContent.getStatus()));
            chapEx = eJson.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        final Chapter chapter1 = new Chapter(chapterId, title, contents, chapEx);

        chapter1.setFree(free);

        return chapter1;
    }

    /**
     * Reads a type-4 chapter's text from the current record's file, using the offset and length
     * from getChapterPosition and the detected charset. Short skips or reads are only logged.
     * Empty text becomes a single space, and any exception returns null.
     */
    public Chapter loadTxtChapter(Context context, Chapter chapter) {
        BufferedReader bufferedReader = null;
        BufferedInputStream bufferedInputStream  = null;
        FileInputStream fis = null;
        Chapter2 chapter2 = null;
        Chapter rc = null;
        NovelRecord record = OnlineNovelRecord.getInstance().getCurrentRecord();
        if (record == null) {
            return null;
        }

        chapter2 = OnlineNovelRecord.getInstance().getChapterPosition(chapter);

        try {
            File file = new File(record.getFilePath());
            String charSet = OnlineNovelRecord.getInstance().detectCharset(context,
                    record.getFilePath());
            fis = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fis);
            bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, charSet));
            // skip and read count characters, matching the character offsets that readTxtChapters
            // stores.
            long skipResult = bufferedReader.skip(chapter2.getStartOffset());

            if (skipResult != chapter2.getStartOffset()) {
                Log.d("jsmith", "skip less than offset0");
            }

            int remainLength = chapter2.getLength();
            // The buffer is sized to the chapter length. Positions a short read does not fill stay
            // as zero characters in the resulting string.
            char[] buffer = new char[remainLength];

            int readResult = bufferedReader.read(buffer, 0, chapter2.getLength());
            if (readResult != remainLength) {
                Log.d("jsmith", "Loading length is not equal with the length that we except");
            }

            String rs = new String(buffer);
            if(TextUtils.isEmpty(rs)) {
                rs = " ";
            }

            rc = new Chapter(chapter.getId(), chapter.getTitle(), rs, chapter.getExtraInfo());
            rc.setChapterExtra(chapter.getChapterExtra());
            rc.setChapterIndex(chapter2.getIndex());

        } catch (RuntimeException e) {
            BdLog.printStackTrace(e);
        } catch (Exception e) {
            BdLog.printStackTrace(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ignor) {
                BdLog.printStackTrace(ignor);
            }
        }

        return rc;
    }

    /**
     * Collapses every run of CR and LF characters into one CRLF and makes sure the text ends with
     * CRLF, so blank lines disappear. Example: "a\n\nb" becomes "a\r\nb\r\n". Null or empty input
     * is returned unchanged.
     */
    private static String normalizeLineEndings(String content) {
        String rc = content;

        if (TextUtils.isEmpty(content)) {
            return content;
        }

        rc = content.replaceAll("[\\r\\n]+", "\r\n");
        if (!rc.endsWith("\r\n")) {
            rc += "\r\n";
        }

        return rc;
    }

    /**
     * Returns the auto-buy setting from the database, or null when the user is not logged in or
     * gid is negative. Callers compare the result with "1".
     */
    private String getAutoBuyStatus(long gid) {
        if(LoginUtils.isLogin(mContext) && gid >= 0) {
            return NovelSqlOperator.getInstance().queryAutoBuyStatus(gid);
        }

        return null;
    }

    /**
     * Builds the chapter passed with codes 3, 4 and 5. Its extra info is JSON carrying
     * show_autobuy_setting, buy_info, bonus_info, gid and cid, and its text comes inline or
     * through PreviewCache.
     */
    private static Chapter buildChapterWithExtras(String novelCid, ChapterContent chapterContent,
                                                  long gid, String chapterId) {
        String contents = "";
        String title = chapterContent.getTitle();

        // extra field value:
        // 1. 是否需要显示续费活动开关 2. 付费相关提示文案 3. 奖励金额提示
        String extraInfo = "";
        JSONObject eJson = new JSONObject();
        try {
            eJson.put("show_autobuy_setting", chapterContent.getShowAutoBuySetting());
            eJson.put("buy_info", chapterContent.getBuyInfo());
            eJson.put("bonus_info", chapterContent.getBonusInfo());
            eJson.put("gid", gid);
            eJson.put("cid", chapterId);
            extraInfo = eJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Inline text is decoded and normalized in full. CDN content is looked up in PreviewCache
        // by CDN URL. On a miss, the text is fetched, decoded, cut to its first 240 characters,
        // normalized and stored under the preview URL.
        boolean needsEncryptionUpdate = false;
        if(!chapterContent.isCdn()) {
            contents = chapterContent.getContent();
            contents = NovelUtility.decode(contents);
            contents = normalizeLineEndings(contents);
        } else {
            contents = PreviewCache.get(chapterContent.getCdnUrl());
            if(TextUtils.isEmpty(contents)) {
                needsEncryptionUpdate = true;
                String range = chapterContent.getRange();
                contents = ContentDecoder.decodeContent(chapterContent.getCdnUrl(), range);
            } else {
                contents = normalizeLineEndings(contents);
            }
        }

        if (needsEncryptionUpdate) {
            contents = NovelUtility.decode(contents);
            if (contents.length() > 240) {
                contents = contents.substring(0, 240);
            }
            contents = normalizeLineEndings(contents);
            PreviewCache.putContent(chapterContent.getPreviewUrl(), contents);
        }
        final Chapter chapter = new Chapter(novelCid, title, contents, extraInfo);

        return chapter;
    }

    /**
     * Builds the JSON for the timestamp file: the save time in milliseconds, the expiry multiplied
     * by 1000 so it compares with millisecond ages, and the MD5 of the CDN URL. Example: an expiry
     * of 600 is stored as 600000.
     */
    private String buildCacheTimeStamp(long timescale, String nativeToken) {
        String timestampString = "";
        try {
            String tokenHash = getMD5String(nativeToken);
            long millis = System.currentTimeMillis();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cache_save_time",millis);
            jsonObject.put("cache_expire_time",timescale*1000l);
            jsonObject.put("token_value",tokenHash);
            timestampString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return timestampString;
    }

    /**
     * Checks whether the timestamp file for cid is still valid for token. The file must parse,
     * with a positive save time and expiry, an age above zero and below the expiry, and a stored
     * hash equal to the MD5 of token.
     */
    private boolean isNativeCacheValid(String cid, String token) {
        if(TextUtils.isEmpty(cid)) {
            return false;
        }
        String timeStampString = readTimeStampFile(cid);

        if (DEBUG) {
            Log.d(TAG_TIMESTAMP, "checkNativeContentCacheValidity: timestampString: " + timeStampString);
        }

        if (TextUtils.isEmpty(timeStampString)) {
            if (DEBUG) {
                Log.d(TAG_TIMESTAMP, "Native content cache invalid. TimeStamp file error");
            }
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(timeStampString);
            long saveTime = jsonObject.optLong("cache_save_time", -1);
            long expireTime = jsonObject.optLong("cache_expire_time", -1);
            long duration = System.currentTimeMillis() - saveTime;
            String tokenValue = jsonObject.optString("token_value");
            // Example: saved 10 minutes ago (600000 ms) with an expiry of 3600000 ms and the same
            // URL hash gives true. Saved two hours ago, a different URL, or a save time in the
            // future gives false.
            boolean rc = saveTime > 0 && expireTime > 0 && duration > 0
                    && !TextUtils.isEmpty(tokenValue);
            if (rc && duration < expireTime) {
                String tokenHash = getMD5String(token);
                rc = TextUtils.equals(tokenValue, tokenHash);
                if (!rc) {
                    if (DEBUG) {
                        Log.d(TAG_TIMESTAMP, "Native content cache invalid. Token has changed");
                    }
                }
                return rc;
            }
            if (DEBUG) {
                Log.d(TAG_TIMESTAMP, "Native content cache invalid. Timestamp expired. expireTime : " + expireTime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the timestamp JSON from the file TIMESTAMP_FILE_NAME in the folder for fileName
     * under the cache directory, with line breaks removed. Returns an empty string when the folder
     * or the file is missing, or when reading fails.
     */
    private String readTimeStampFile(String fileName) {
        String path = Paths.cacheDirectory();
        fileName = Paths.getFileName(path, fileName);
        String rc = "";
        FileReader fr = null;
        File file = new File(fileName);
        if (!file.exists()) {
            return rc;
        }

        // The timestamp file sits inside a folder named for the site, so both the folder and the
        // file must exist.
        fileName = fileName + File.separator + TIMESTAMP_FILE_NAME;
        file = new File(fileName);
        if(!file.exists()) {
            return rc;
        }
        BufferedReader br = null;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);

            String line = "";
            StringBuffer sb = new StringBuffer();

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            rc = sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rc;
    }


    /**
     * Removes only the timestamp file; its folder is left in place.
     */
    private void deleteTimeStampFile(String fileName) {
        String path = Paths.cacheDirectory();
        fileName = Paths.getFileName(path, fileName);

        fileName = fileName + File.separator + TIMESTAMP_FILE_NAME;
        File f = new File(fileName);

        if(f.exists()) {
            f.delete();
        }
    }

    /**
     * An empty string deletes any old file and returns false. Otherwise the folder is created if
     * needed and the file is overwritten; I/O errors return false.
     */
    private boolean writeTimeStampFile(String timeStampString, String fileName){
        if (DEBUG) {
            Log.d(TAG_TIMESTAMP, "putTimeStampFile. timeStampString : " + timeStampString);
        }

        if(TextUtils.isEmpty(timeStampString)) {
            deleteTimeStampFile(fileName);
            if(DEBUG) {
                Log.d(TAG_TIMESTAMP, "putTimeStampFile fail : timeStampString is empty");
            }
            return false;
        }
        try {
            String path = Paths.cacheDirectory();
            fileName = Paths.getFileName(path, fileName);
            File file = new File(fileName);
            // if file doesnt exists, then create it
            if (!file.exists()) {
                file.mkdirs();
            }
            fileName = fileName + File.separator + TIMESTAMP_FILE_NAME;
            FileWriter fWriter = new FileWriter(fileName, false);
            fWriter.write(timeStampString);
            fWriter.flush();
            fWriter.close();
            return true;
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.d(TAG_TIMESTAMP, "putTimeStampFile fail : FileNotFoundException");
            }
            return false;
        } catch (IOException e) {
            if (DEBUG) {
                Log.d(TAG_TIMESTAMP, "putTimeStampFile fail : IOException");
            }
            return false;
        }
    }

    /**
     * Convert a string to md5 string.
     *
     * @param s
     * @return string The md5 hash string.
     */
    public static String getMD5String(final String s) {
        // Empty input gives an empty string. isNativeCacheValid then never matches, because it
        // requires a non-empty stored hash.
        if(TextUtils.isEmpty(s)) {
            return "";
        }

        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            // getBytes() uses the platform default charset.
            byte[] byteBuffer = (s).getBytes();
            digest.update(byteBuffer, 0, byteBuffer.length);
            // The digest is printed as a positive base-16 BigInteger, so leading zero digits are
            // dropped. Stored and compared hashes both come from this method, so they still match.
            byte messageDigest[] = digest.digest();

            // Create Hex String
            return new BigInteger(1, messageDigest).toString(16);

        } catch (NoSuchAlgorithmException e) {
            if (DEBUG) {
                Log.d("DataServiceCallbackImpl", "md5 encode failed!", e);
            }
        }
        return "";
    }

    /**
     * Loads the alternative sources for a chapter and finishes with notifyLoadSourcesFinished. A
     * null chapter or book, a negative gid, a network failure, a null list or a task that cannot
     * start gives code 1.
     */
    @Override
    public void onLoadChapterSources(final long dataLoadId, final BookInfo bookInfo,
            Catalog catalog, Chapter chapter) {

        if (chapter == null || bookInfo == null) {
            ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(dataLoadId,
                    1);
            return;
        }

        long gid = NovelUtility.safeToLong(bookInfo.getId());
        if (gid < 0) {
            ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(dataLoadId,
                    1);
            return;
        }

        // The chapter's id is passed to the task as cid and its title as did.
        String cid = chapter.getId();
        String did = chapter.getTitle();

        final ChapterSourcesTask task = new ChapterSourcesTask(gid,
                did, cid);

        task.setCallback(new IResponseCallback<List<ChapterSourceItem>>() {
            public void onSuccess(List<ChapterSourceItem> list) {
                handleResponse(list);
            }

            @Override
            public void onFail() {
                if (DEBUG) {
                    Log.d(TAG, "onResourceListLoading: onFail");
                }
                ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(dataLoadId,
                        1);
            }

            private void handleResponse(List<ChapterSourceItem> list) {
                if (DEBUG) {
                    Log.d(TAG, "onResourceListLoading: handleResponse");
                }
                if (list != null) {
                    List<ChapterSourceInfo> chapterInfos = new ArrayList<ChapterSourceInfo>();
                    for (ChapterSourceItem item : list) {
                        if (item != null) {
                            String itemUrl = item.getUrl();
                            if (!TextUtils.isEmpty(itemUrl)) {
                                String src = item.getUrl();
                                String charset = "";
                                // Sources with an empty URL are skipped. The extra info pairs the
                                // URL with an empty cid value.
                                String extraInfo = NovelUtility.buildExtraInfo(
                                        new String[] {
                                                "url",
                                                "cid"
                                        },
                                        new String[] {
                                                src,
                                                charset
                                        });
                                ChapterSourceInfo chapterSourceInfo = new ChapterSourceInfo(
                                        itemUrl, item.getChapterTitle(), extraInfo);
                                chapterSourceInfo.setMainText(getMainText(chapterSourceInfo));
                                chapterSourceInfo.setSubText(getSubText(chapterSourceInfo));
                                chapterInfos.add(chapterSourceInfo);
                            }
                        }
                    }
                    if (DEBUG) {
                        Log.d(TAG, "onResourceListLoading: onSuccess success size -> "
                                + chapterInfos.size());
                    }
                    // The kept sources are reported with code 0 together with the task's current
                    // source.
                    ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(dataLoadId,
                            0, chapterInfos, task.getCurrentSource());
                } else {
                    ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(dataLoadId,
                            1);
                }
            }
        });
        if (!task.execute()) {
            ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(dataLoadId,
                    1);
        }
    }

    /**
     * The trimmed chapter id of the source, or "" when it is empty.
     */
    private String getMainText(ChapterSourceInfo info) {
        if (info != null) {
            String mainText = info.getChapterId();
            if (!TextUtils.isEmpty(mainText)) {
                return mainText.trim();
            }
        }
        return "";
    }

    /**
     * The trimmed chapter title of the source, or "" when it is empty.
     */
    private String getSubText(ChapterSourceInfo info) {
        if (info != null) {
            String subText = info.getChapterTitle();
            if (!TextUtils.isEmpty(subText)) {
                return subText.trim();
            }
        }
        return "";
    }

    /**
     * Fetches the chapters after the catalog's last cid and returns them to the reader's pending
     * load. A null book, a negative gid, a null or unstable catalog, or a missing last cid fails
     * with code 1 before any request is made.
     */
    @Override
    public void onLoadOrganizedRemainCatalog(final long dataLoadId, final BookInfo bookInfo,
            final Catalog catalog) {

        if (bookInfo == null) {
            NovelStatistics2.reportError("-128",
                    "book null error", "", "");
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    1);
            return;
        }

        long gid = NovelUtility.safeToLong(bookInfo.getId());
        // The -129 report covers a null or unstable catalog as well as a negative gid.
        if (gid < 0 || catalog == null || !catalog.isStable()) {
            NovelStatistics2.reportError("-129",
                    "gid < 0 error", gid + "", "");
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    1);
            return;
        }

        NovelBookInfo baiduNovelBook = new NovelBookInfo(null, null, -1, null, null);
        baiduNovelBook.parseAuxInfo(bookInfo.getExtraInfo());
        final String ctSrc = baiduNovelBook.getDirectoryUrl();

        // If the stored last cid is an extra-info string, its "cid" key is used. When parsing
        // yields nothing, the raw value is kept.
        String lastCid = catalog.getLastCid();
        if (!TextUtils.isEmpty(lastCid)) {
            lastCid = NovelUtility.parseChapterExtraInfo(lastCid, "cid");
            if (TextUtils.isEmpty(lastCid)) {
                lastCid = catalog.getLastCid();
            }
        }
        final String lastCidExtra = lastCid;

        if (TextUtils.isEmpty(lastCidExtra)) {
            NovelStatistics2.reportError("-130",
                    "lastcid null error", gid + "", lastCidExtra);
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    1);
            return;
        }

        CatalogTask task = new CatalogTask(gid, ctSrc);
        final long startTime = System.currentTimeMillis();

        task.setCallback(new IResponseCallback<BookDirectory>() {
            public void onSuccess(BookDirectory directory) {
                handleDirectoryResponse(directory);
            }

            @Override
            public void onFail() {
                NovelStatistics2.reportTime("request_return",
                        "chapter", System.currentTimeMillis()
                                - startTime + "", bookInfo.getId(), "");
                if (DEBUG) {
                    Log.d(TAG, "onOnlineDirectoryLoading onFail");
                }
                NovelStatistics2.reportError("-131",
                        "net exception in chapter", bookInfo.getId(), "");
                ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                        1);
            }

            private void handleDirectoryResponse(BookDirectory directory) {
                NovelStatistics2.reportTime("request_return",
                        "chapter", System.currentTimeMillis()
                                - startTime + "", bookInfo.getId(), "");
                if (directory != null) {
                    List<ChapterItem> orgCatalogItems = directory.getChapterItems();
                    if (orgCatalogItems != null && orgCatalogItems.size() > 0) {
                        Catalog resultCatalog = new Catalog(ctSrc, directory.isStable(), null);
                        for (ChapterItem chapterItem : orgCatalogItems) {
                            if (chapterItem != null) {
                                String itemExtraInfo = NovelUtility.buildExtraInfo(
                                        new String[] {
                                                "cid",
                                                "url"
                                        },
                                        new String[] {
                                                chapterItem.getCid(),
                                                chapterItem.getUrl()
                                        });
                                CatalogItem catalogItem = new CatalogItem(chapterItem.getUrl(),
                                        chapterItem.getChapterTitle(), itemExtraInfo,
                                        1);
                                catalogItem.setFree(chapterItem.getFree());
                                resultCatalog.addItem(catalogItem);
                            }
                        }

                        if (resultCatalog.length() > 0) {
                            if (DEBUG) {
                                Log.d(TAG, "onOnlineDirectoryLoading onSuccess directory size: "
                                        + resultCatalog.length());
                            }
                            // The response is saved with append mode 2 after lastCidExtra, and
                            // only then is the catalog delivered with code 0.
                            NovelUtility.saveBookDirectory(bookInfo.getId(), "",
                                    lastCidExtra, directory, 2, true, directory.isStable());
                            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                                    0, resultCatalog);
                            return;
                        }
                    }
                }

                if (DEBUG) {
                    Log.d(TAG, "onOnlineDirectoryLoading onSuccess failed");
                }
                NovelStatistics2.reportError("-133",
                        "parse catalog null in chapter", bookInfo.getId(), "");
                ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                        1);
            }
        });

        if (!TextUtils.isEmpty(lastCidExtra)) {
            task.setLastCid(lastCidExtra);
        }
        if (!task.execute()) {
            NovelStatistics2.reportError("-134",
                    "start net task error in chapter", gid + "", "");
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(dataLoadId,
                    1);
        }

    }

    @Override
    public void onLoadLastPageData(final long dataLoadId, final BookInfo bookInfo) {
        LastPageManager2.onLoadLastPageData(dataLoadId, bookInfo);
    }

    /**
     * Fetches an offline download URL for the book when the stored one is missing or older than a
     * day. On success it saves the URL with the current time and enables the reader's offline
     * button. A null book, a negative gid or a failed request changes nothing.
     */
    @Override
    public void onLoadOrganizedOfflineable(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }

        final long gid = NovelUtility.safeToLong(bookInfo.getId());
        if (gid < 0) {
            if (DEBUG) {
                Log.d(TAG, "load offline url error gid < 0");
            }
            return;
        }

        // Most calls stop here, because a URL saved within the last 24 hours is reused.
        boolean needLoadOfflineInfo = needsOfflineUrlRefresh(gid);
        if(!needLoadOfflineInfo) {
            if(DEBUG) {
                Log.d(TAG, "donot need load offline url");
            }
            return ;
        }

        if(DEBUG) {
            Log.d(TAG,"need load offline url");
        }

        NovelBookInfo baiduNovelBook = new NovelBookInfo(null, null, -1, null, null);
        baiduNovelBook.parseAuxInfo(bookInfo.getExtraInfo());

        String ctSrc = baiduNovelBook.getDirectoryUrl();
        if (DEBUG) {
            Log.d(TAG, "onLoadOrganizedOfflineable ctsrc: " + ctSrc);
            Log.d(TAG, "onLoadOrganizedOfflineable gid: " + gid);
        }

        OfflineUrlTask task = new OfflineUrlTask(gid, ctSrc);

        task.setCallback(new IResponseCallback<NovelOfflineInfo>() {
            public void onSuccess(NovelOfflineInfo info) {
                handleOfflineInfo(info);
            }

            @Override
            public void onFail() {
                if (DEBUG) {
                    Log.d(TAG, "onLoadOrganizedOfflineable onFail");
                }
            }

            private void handleOfflineInfo(NovelOfflineInfo info) {
                if (DEBUG) {
                    Log.d(TAG, "onLoadOrganizedOfflineable onSuccess");
                }

                if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                    if (DEBUG) {
                        Log.d(TAG, "onLoadOrganizedOfflineable onSuccess offline url = "
                                + info.getUrl());
                    }
                    // Saving the current time with the URL makes needsOfflineUrlRefresh skip
                    // requests for the next 24 hours.
                    NovelSqlOperator.getInstance().saveOfflineUrl(gid, info.getUrl(), System.currentTimeMillis());
                    ReaderManager.getInstance(mContext).enableOfflineBtn();
                }
            }
        });

        if(!task.execute()){
             if(DEBUG) {
                 Log.d(TAG,"no net work");
             }
        }
    }

    /**
     * A refresh is due when nothing was saved (time <= 0) or when the saved time is at least 24 *
     * 60 * 60 * 1000 = 86400000 ms old. Example: 25 hours ago is 90000000 ms, so it refreshes; 3
     * hours ago does not.
     */
    private boolean needsOfflineUrlRefresh(long gid) {
        NovelOfflineInfo info = NovelSqlOperator.getInstance().queryOfflineInfo(gid);

        if(info.getTime() <= 0 || System.currentTimeMillis() - info.getTime() >= 24 * 60 * 60 * 1000) {
            return true;
        }

        return false;
    }

    public void onIdle(int idleValue) {
    }

}
