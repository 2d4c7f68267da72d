/*
 * Checks reading-progress values taken from an Intent and writes them to the novel database on a
 * background task. updateProgress reads the extras and drops the update when the id or read
 * position is empty, the type is negative or the progress is missing. Otherwise it hands the
 * values to a ProgressUpdateTask run by ElasticTaskExecutor. The task picks its write by book
 * type: type 0 updates read progress and broadcasts a sidebar refresh, and type 4 updates the
 * history of a book already stored. Every other type looks up the download row and the record,
 * then chooses a full or a simple progress update.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.story.data.NovelRecord;

import org.json.JSONObject;

public class UpdateStoryProgressCallback {
    public static final String TAG = "UpdateStoryProgressCallback";
    public static final boolean DEBUG = NovelAppContext.DEBUG;

    /**
     * These keys hold the same strings as the same-named constants in UpdateStoryProgressReceiver,
     * so one Intent layout serves both classes.
     */
    public static final String PARAM_BOOK_INFO_ID = "book_info_id";
    public static final String PARAM_BOOK_INFO_TYPE = "book_info_type";
    public static final String PARAM_BOOK_INFO_READ_POSITION = "book_info_read_position";
    public static final String PARAM_BOOK_INFO_READ_PROGRESS = "book_info_read_progress";
    public static final String PARAM_BOOK_INFO_CURRENT_CHAPTER = "book_info_current_chapter";
    public static final String PARAM_BOOK_INFO_CURRENT_CHAPTER_TYPE = "book_info_current_chapter_type";
    public static final String PARAM_BOOK_INFO_CHAPTER_PROGRESS = "book_info_chapter_progress";
    public static final String PARAM_BOOK_INFO_CURRENT_CHAPTER_ID = "book_info_current_chapter_id";

    private static final float PROGRESS_MAX = 100.0f;
    private static final float PROGRESS_MIN = 0.0f;

    /**
     * The lock covers only reading the extras and queuing the task. The database work happens
     * later on the executor, outside this lock.
     */
    public synchronized void updateProgress(Context context, Intent intent, boolean saveHistory) {
        if (intent != null) {
            String id = intent.getStringExtra(PARAM_BOOK_INFO_ID);
            int type = intent.getIntExtra(PARAM_BOOK_INFO_TYPE, -1);
            String readPosition = intent.getStringExtra(PARAM_BOOK_INFO_READ_POSITION);
            // A missing progress defaults to -1, which the readProgress >= 0 check rejects, so an
            // Intent without progress is ignored.
            float readProgress = intent.getFloatExtra(PARAM_BOOK_INFO_READ_PROGRESS, -1);
            String currentChapter = intent.getStringExtra(PARAM_BOOK_INFO_CURRENT_CHAPTER);
            int currentChapterType = intent.getIntExtra(PARAM_BOOK_INFO_CURRENT_CHAPTER_TYPE, 0);
            float chapterProgress = intent.getFloatExtra(PARAM_BOOK_INFO_CHAPTER_PROGRESS, 0.0f);
            String currentChapterId = intent.getStringExtra(PARAM_BOOK_INFO_CURRENT_CHAPTER_ID);
            if (!TextUtils.isEmpty(id)
                    && type >= 0
                    && !TextUtils.isEmpty(readPosition)
                    && readProgress >= 0) {
                // Values above 100 are reset to 0, not capped: 120.5 is stored as "0.0". Negative
                // values were already rejected above.
                if (readProgress < PROGRESS_MIN || readProgress > PROGRESS_MAX) {
                    readProgress = PROGRESS_MIN;
                }
                // The application context is stored because the queued task outlives this call.
                // The task name and the value 3 are passed to the executor as given.
                ElasticTaskExecutor.execute(new ProgressUpdateTask(context.getApplicationContext(), id, type, readPosition, readProgress, currentChapter, currentChapterType, chapterProgress, currentChapterId, saveHistory), "UpdateStoryProgressRunnable", 3);
            }
        }
    }


    /**
     * Holds one update's values. currentChapter is the only field changed after construction, and
     * only in run() for records with content type 3.
     */
    private class ProgressUpdateTask implements Runnable {
        private Context mContext;
        private String mId;
        private int mType;
        private String readPosition;
        private float readProgress;
        private String currentChapter;
        private int mCurrentChapterType;
        private float mChapterProgress;
        private String mCurrentChapterId;
        private boolean saveHistory;

        public ProgressUpdateTask(Context context, String id, int type, String readPosition, float readProgress, String currentChapter, int currentChapterType, float chapterProgress, String currentChapterId, boolean saveHistory) {
            mContext = context;
            mId = id;
            mType = type;
            this.readPosition = readPosition;
            this.readProgress = readProgress;
            this.currentChapter = currentChapter;
            mCurrentChapterType = currentChapterType;
            mChapterProgress = chapterProgress;
            mCurrentChapterId = currentChapterId;
            this.saveHistory = saveHistory;
        }

        @Override
        public void run() {
            // Type 0 path: the id must parse to a non-negative long. The broadcast with
            // category_key 6 is limited to this app's package by setPackage.
            if (mType == 0) {
                long id = NovelUtility.safeToLong(mId);
                if (id < 0) {
                    return;
                }
                NovelSqlOperator.getInstance()
                        .updateReadProgress(String.valueOf(readProgress), readPosition, currentChapter,
                                id, mCurrentChapterType);
                Intent sideBarIntent = new Intent("com.baidu.searchbox.story.progress.UPDATE");
                sideBarIntent.putExtra("category_key", 6);
                sideBarIntent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(sideBarIntent);
            }else if(mType == 4) {
                // Type 4 prefers the book id of the current online record and falls back to the
                // intent's id. It writes only when findBook returns a row, so unknown books are
                // skipped.
                NovelRecord record = OnlineNovelRecord.getInstance().getCurrentRecord();
                String id = record != null ? record.getBookId() : mId;
                if(NovelSqlOperator.getInstance()
                        .findBook(id) != null){
                    NovelSqlOperator.getInstance().updateHistory(String.valueOf(readProgress), readPosition, currentChapter, id);
                    // The listener is released right after the call, so it gets at most one
                    // history callback.
                    if(saveHistory && NetDiskEvent.ibdReaderEventListener != null) {
                        NetDiskEvent.ibdReaderEventListener.onSaveBookHistory("bdjson://reader.example/67541142123765#9|80|0|44.761906");
                        NetDiskEvent.releaseIBDReaderEventListener();
                    }
                }
            } else {
                long id = NovelUtility.safeToLong(mId);
                if (id < 0) {
                    return;
                }
                // contentType stays 0 when no record exists for the id, and that 0 is passed to
                // both update methods.
                Cursor cursor = null;
                int contentType = 0;
                try {
                    cursor = NovelSqlOperator.getInstance().queryDownloadCursor(id);
                    NovelRecord record = NovelSqlOperator.getInstance().queryRecord(id);
                    if (record != null) {
                        contentType = record.getContentType();
                        // For content type 3 with a non-empty extra, the stored chapter becomes
                        // the record's extra JSON with hijack_chapter_id and
                        // hijack_current_chapter_title added. For example, extra {"a":1} with
                        // chapter id "c9" and title "Ch 9" is stored as an object with all three
                        // keys. A malformed extra throws, which is caught below, and no progress
                        // is written.
                        if (contentType == 3) {
                            String extra = record.getExtra();
                            if (!TextUtils.isEmpty(extra)) {
                                JSONObject json = new JSONObject(extra);
                                json.put("hijack_chapter_id", mCurrentChapterId);
                                json.put("hijack_current_chapter_title", currentChapter);
                                currentChapter = json.toString();
                            }
                        }
                    }
                    // Only the first row is used. If the booktype column is absent, nothing is
                    // written.
                    if (cursor != null && cursor.moveToFirst()) {
                        int bookTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable
                                .booktype.name());
                        if (bookTypeIndex >= 0) {
                            int bookType = cursor.getInt(bookTypeIndex);
                            // Book type 1 takes the full update, which includes the chapter type.
                            // Every other book type uses the simple update, which leaves the
                            // chapter type out.
                            if (bookType == 1) {
                                NovelSqlOperator.getInstance().updateBookProgress(contentType, String.valueOf(readProgress),
                                        readPosition, currentChapter, id, mCurrentChapterType, mChapterProgress, mCurrentChapterId);
                            } else {
                                NovelSqlOperator.getInstance().updateBookProgressSimple(contentType, String.valueOf(readProgress),
                                        readPosition, currentChapter, id, mChapterProgress, mCurrentChapterId);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is printed only in debug builds, and the update is otherwise
                    // dropped without notice.
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    Closeables.closeSafely(cursor);
                }
            }

        }
    }

}
