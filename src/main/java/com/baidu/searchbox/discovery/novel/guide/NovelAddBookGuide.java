/*
 * Handles the user's answer in the add-to-bookshelf float guide and ties the reader's exit to that
 * guide's lifetime. handleConfirm registers the shared instance as a lifecycle listener on the
 * guide activity. It then broadcasts the choice inside the app and, on confirm, saves the book on
 * a background task and reports stats. Finally it finishes the activity. The resulting destroy
 * callback exits the reader and clears the singleton, so each guide session gets a fresh instance
 * from getInstance.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.utils.NovelTabUtils;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.data.NovelRecord;

/**
 * Handles the result of the add-to-bookshelf float guide: broadcasts the follow update,
 * adds the book to the bookshelf when confirmed, and exits the reader once the guide
 * activity is destroyed.
 * */
public class NovelAddBookGuide implements NovelFloatGuideActivity.LifeCycleListener {
    public static final String EXTRA_BOOK_INFO = "bookinfo";
    public static final String KEY_IS_BOOK_INITED = "is_book_inited";
    /**
     * Shared instance; onActivityDestroy resets it to null, so the next getInstance call builds a
     * new one.
     */
    public static NovelAddBookGuide sInstance;

    /**
     * Lazily creates the instance with a check, a lock on the class, then a second check so that
     * racing callers create only one.
     */
    public static NovelAddBookGuide getInstance() {
        if (sInstance == null) {
            synchronized (NovelAddBookGuide.class) {
                if (sInstance == null) {
                    sInstance = new NovelAddBookGuide();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers for the guide activity's lifecycle, then handles the user's choice and closes the guide.
     * */
    public void handleConfirm(NovelFloatGuideActivity activity, final Activity refer, final boolean isConfirmed,
                              final BookInfo bookInfo, boolean isBookInited) {
        // Registers the shared instance rather than this, so the destroy callback that exits the
        // reader reaches the object getInstance hands out.
        activity.addLifeCycleListener(sInstance);

        // Sent for both confirm and cancel so receivers learn the outcome either way, together
        // with whether the book was already inited.
        sendFollowUpdateBroadcast(refer, bookInfo, isConfirmed, isBookInited);
        if (isConfirmed) {
            addNovelToBookshelf(bookInfo);
            // A default novel tab is inserted on confirm unless the tab is currently hidden.
            if (!NovelTabUtils.isNovelTabHidden()) {
                NovelTabUtils.insertNovelTabDefault();
            }

            NovelStatHelper.reportAddNovel("add_novel", "reader_popup", PayFrom.getFrom(),bookInfo.getId());
        }
        NovelStatLogger.reportPageEvent("novel",
                "click",
                "reader_popup",
                isConfirmed ? "confirm" : "cancel",
                null);
        // Finishing the guide leads to onActivityDestroy, which is where the reader is actually
        // exited.
        activity.finish();
    }

    /**
     * Persists the book off the main thread; a null book is ignored, and the work for type 4
     * differs from every other type.
     */
    public void addNovelToBookshelf(final BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // Computed before the task is posted; type 4 never uses a numeric id, so it gets -1, while
        // other types convert their string id with safeToLong.
        final long novelId = bookInfo.getType() != 4 ? NovelUtility.safeToLong(bookInfo.getId()) : -1;
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (bookInfo == null) {
                    return;
                }
                // Type 4 books are saved from the online record's current entry, looked up by its
                // file path or, with no current entry, by the book id.
                if (bookInfo.getType() == 4) {
                    OnlineNovelRecord onlineNovelRecord = OnlineNovelRecord.getInstance();
                    NovelRecord onlineNovel = onlineNovelRecord.getCurrentRecord();
                    String novelFilePath = onlineNovel != null ? onlineNovel.getFilePath() : bookInfo.getId();
                    // Inserts only when no row exists under that key and there is a current
                    // record, so repeated confirms don't add duplicates.
                    if (NovelSqlOperator.getInstance().findRecordById(novelFilePath) == null && onlineNovel != null) {
                        NovelSqlOperator.getInstance().insertNovelRecord(onlineNovel);
                    }
                } else {
                    // Other types get a fresh record built from the book info, with download id -1
                    // and type 2, handed to the bookshelf manager.
                    NovelRecord novelRecord = new NovelRecord();
                    novelRecord.setNovelId(novelId);
                    novelRecord.setNovelName(bookInfo.getDisplayName());
                    novelRecord.setAuthor(bookInfo.getPiratedWebsiteAuthor());
                    novelRecord.setDownloadId(-1);
                    novelRecord.setType(2);
                    novelRecord.setFree(bookInfo.getFree());
                    NovelBookShelfManager.getInstance(NovelAppContext.getAppContext()).addBookToShelf(novelRecord, true);
                }
            }
        }, "addNovel", 3);
    }

    /**
     * Bound to this app's package so only its own receivers get the follow update; the timestamp
     * lets receivers order updates.
     */
    private static void sendFollowUpdateBroadcast(Activity context, BookInfo bookInfo, boolean isFollow, boolean isFollowWhenRead) {
        Intent updateIntent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        updateIntent.putExtra("key_novel_info", bookInfo);
        updateIntent.putExtra("key_novel_add_bookshelf", isFollow);
        updateIntent.putExtra("key_novel_read", isFollowWhenRead);
        updateIntent.putExtra("key_timestamp", System.currentTimeMillis());
        updateIntent.setPackage(context.getPackageName());
        context.sendBroadcast(updateIntent);
    }

    private static void exitReader2(Activity refer) {
        ReaderManager.getInstance(refer).exitReader();
    }

    /**
     * Runs once the guide activity is gone; besides exiting the reader it drops the singleton so
     * stale state is not reused.
     */
    @Override
    public void onActivityDestroy(Activity refer) {
        //真正地kitout阅读器正文
        exitReader2(refer);

        sInstance = null;
    }

    @Override
    public void onActivityPause(Activity refer) {
    }

    @Override
    public void onActivityResume(Activity refer) {
    }
}
