/*
 * Handles two reader requests about the end of a book. interruptLastPage reloads the current
 * novel's catalog from the server and compares its length with the size the reader passed. It then
 * shows an update toast or tells the reader to show the last page. onLoadLastPageData checks the
 * book id, fetches last-page data with NovelNetTask and reports the result to ReaderManager under
 * the caller's opCode. Every failure path goes through notifyLastPageError, which logs an error
 * code and finishes the load with status 1.
 */
package com.baidu.searchbox.story.lastpage;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics2;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.net.NovelNetTask;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LastPageManager2 {
    private static final String TAG = "lastPageManager";

    private static final boolean DEBUG = NovelAppContext.DEBUG;

    private static final String OLD_CATALOG_SIZE_KEY = "old_catalog_size";
    /**
     * The notify key that showLastPageHint sends to the reader.
     */
    public static final String CALL_SHOW_LAST_PAGE = "callshowlastpage";
    public static final String BEFORE_LAST_PAGE = "beforelastpage";

    public static void interruptLastPage(String json) {
        NovelLog.d("lastPageInHost", "interruptLastPage");

        long gid = NovelUtility.getCurrentNovelGid();
        BookStatusRecord bookStatusRecord = NovelSqlOperator.getInstance().getBookStatusRecord(gid);
        // The update flag from the stored book record is passed unchanged into the catalog load.
        boolean hasMoreUpdate = NovelSqlOperator.getInstance().hasMoreUpdate(bookStatusRecord);

        int oldCatalogSize = parseOldCatalogSize(json);

        DataServiceCallbackImpl.LoadOrganizedCatologCallback callback = createCatalogCallback(oldCatalogSize);
        DataServiceCallbackImpl.loadCatalogFromServer2(1, NovelUtility.getCurrentNovelGid(), "", 2, "load_catalog_for_last_page", callback, hasMoreUpdate);
    }

    private static int parseOldCatalogSize(String json) {
        // -1 means the old size is unknown, for empty or unparseable input. A JSON object without
        // the key gives 0 from optInt, not -1. Example: "" gives -1, "{}" gives 0,
        // "{\"old_catalog_size\":120}" gives 120.
        if (TextUtils.isEmpty(json)) {
            return -1;
        }
        int oldCatalogSize = -1;
        try {
            JSONObject jsonObj = new JSONObject(json);
            oldCatalogSize = jsonObj.optInt(OLD_CATALOG_SIZE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return oldCatalogSize;
    }

    private static DataServiceCallbackImpl.LoadOrganizedCatologCallback createCatalogCallback(final int oldCatalogSize) {
        DataServiceCallbackImpl.LoadOrganizedCatologCallback callback = new DataServiceCallbackImpl.LoadOrganizedCatologCallback() {
            @Override
            public void onError() {
                // A failed reload falls back to the last-page hint, the same as an unknown old
                // size.
                NovelLog.d("lastPageInHost", "loadCatalogFromServer fail");
                showLastPageHint();
            }

            @Override
            public void onCatalogLoaded(Catalog catalog) {
                NovelLog.d("lastPageInHost", "loadCatalogFromServer suc");
                // A longer catalog means new chapters arrived, so a toast replaces the last-page
                // hint. An unknown size of -1 skips the toast and shows the last-page hint.
                if (oldCatalogSize != -1 && catalog.length() > oldCatalogSize) {
                    UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_update_catalog).showToast();
                } else if (oldCatalogSize == -1 || catalog.length() == oldCatalogSize) {
                    showLastPageHint();
                }
            }
        };
        return callback;
    }

    public static void onLoadLastPageData(long opCode, BookInfo bookInfo) {
        // Each failure has its own code: -135 no book, -136 bad id, -137 network failure, -139
        // empty response, -140 task not started.
        if (bookInfo == null) {
            notifyLastPageError(opCode, "-135", "book null in readover", "");
            return;
        }
        long gid = parseGid(bookInfo.getId());
        if (gid < 0) {
            notifyLastPageError(opCode, "-136", "gid < 0 in readover", String.valueOf(gid));
            return;
        }

        NovelBookInfo novelBookInfo = new NovelBookInfo(null, null, -1, null, null);
        novelBookInfo.parseAuxInfo(bookInfo.getExtraInfo());
        startLoadLastPage(gid, opCode);
    }

    private static void showLastPageHint() {
        ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader(CALL_SHOW_LAST_PAGE, "");
    }

    /**
     * Empty or non-numeric ids, including numbers outside the long range, give -1.
     * onLoadLastPageData rejects any negative result, so "12a" and "-5" both fail with -136.
     */
    private static long parseGid(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return -1;
        }
        long l;
        try {
            l = Long.valueOf(gid);
        } catch (NumberFormatException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            l = -1;
        }
        return l;
    }

    private static void startLoadLastPage(long gid, long opCode) {
        String gidStr = String.valueOf(gid);
        NovelNetTask task = new NovelNetTask(gid);
        IResponseCallback<String> lastPageCallback = createLastPageCallback(gid, opCode);
        task.setCallback(lastPageCallback);
        boolean start = task.execute();
        // A false return from execute is reported at once as -140.
        if (!start) {
            notifyLastPageError(opCode, "-140", "start net task error in readover", gidStr);
        }
    }

    private static IResponseCallback<String> createLastPageCallback(final long gid, final long opCode) {
        // The start time is taken when the callback is built, just before execute. Success and
        // failure both report the same event with the elapsed milliseconds, for example "350" for
        // a reply 350 ms later.
        final long start = System.currentTimeMillis();
        final String gidStr = String.valueOf(gid);
        IResponseCallback<String> extraCallback = new IResponseCallback<String>() {

            @Override
            public void onSuccess(String extraInfo) {
                NovelStatistics2.reportEvent("request_return", "commentlist", (System.currentTimeMillis() - start) + "", gidStr, "");

                // Non-empty data is stored on ReaderManager before the finish notice, so it is
                // already set when the reader learns the load finished with status 0. The BookInfo
                // passed carries only the id and this data.
                if (!TextUtils.isEmpty(extraInfo)) {
                    BookInfo book = new BookInfo();
                    book.setExtraInfo(extraInfo);
                    book.setId(gidStr);
                    ReaderManager.getInstance(NovelAppContext.getAppContext()).setLastPageJson(extraInfo);
                    ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyLoadDataFinished(opCode, 0, book);
                } else {
                    NovelLog.d(TAG, "onOnlineDirectoryLoading onSuccess failed");
                    notifyLastPageError(opCode, "-139", "extra info null in readover", gidStr);
                }
            }

            @Override
            public void onFail() {
                NovelStatistics2.reportEvent("request_return", "commentlist", (System.currentTimeMillis() - start) + "", gidStr, "");

                if (DEBUG) {
                    NovelLog.d(TAG, "onOnlineDirectoryLoading onFail");
                }
                notifyLastPageError(opCode, "-137", "net exception in readover", gidStr);
            }
        };
        return extraCallback;
    }

    /**
     * Records the error statistic first, then finishes the load with status 1 and no book.
     */
    private static void notifyLastPageError(long oprationcode, String errCode, String errMsg, String gid) {
        Context context = NovelAppContext.getAppContext();
        NovelStatistics2.reportError(errCode, errMsg, gid, "");
        ReaderManager.getInstance(context).notifyLoadDataFinished(oprationcode, 1);
    }
}
