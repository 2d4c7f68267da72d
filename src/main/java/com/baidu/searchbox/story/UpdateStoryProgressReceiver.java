/*
 * Receives reading-progress broadcasts, ignores intents that IntentSecurity flags as unsafe,
 * checks the extras and queues a ProgressUpdateReceiverTask on ElasticTaskExecutor to write the
 * progress. Type 0 updates read progress and sends a sidebar refresh broadcast. Every other type,
 * including 4, goes through the download-row lookup and then a full or a simple progress update.
 * Unlike UpdateStoryProgressCallback, it has no history flag and does not rewrite the chapter for
 * content type 3.
 */
package com.baidu.searchbox.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.common.security.IntentSecurity;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.story.data.NovelRecord;

public class UpdateStoryProgressReceiver extends BroadcastReceiver {

    public static final String TAG = "UpdateStoryProgressReceiver";
    public static final boolean DEBUG = NovelAppContext.DEBUG;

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

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // This check runs first, so flagged intents never reach the database.
        if (IntentSecurity.isIntentUnsafe(intent)) {
            return;
        }
        if (intent != null) {
            String id = intent.getStringExtra(PARAM_BOOK_INFO_ID);
            int type = intent.getIntExtra(PARAM_BOOK_INFO_TYPE, -1);
            String readPosition = intent.getStringExtra(PARAM_BOOK_INFO_READ_POSITION);
            // A missing progress defaults to -1 and is rejected by the readProgress >= 0 check
            // below.
            float readProgress = intent.getFloatExtra(PARAM_BOOK_INFO_READ_PROGRESS, -1);
            String currentChapter = intent.getStringExtra(PARAM_BOOK_INFO_CURRENT_CHAPTER);
            int currentChapterType = intent.getIntExtra(PARAM_BOOK_INFO_CURRENT_CHAPTER_TYPE, 0);
            float chapterProgress = intent.getFloatExtra(PARAM_BOOK_INFO_CHAPTER_PROGRESS, 0.0f);
            String currentChapterId = intent.getStringExtra(PARAM_BOOK_INFO_CURRENT_CHAPTER_ID);
            if (!TextUtils.isEmpty(id)
                    && type >= 0
                    && !TextUtils.isEmpty(readPosition)
                    && readProgress >= 0) {
                // Values above 100 are reset to 0, not capped: 250 is stored as "0.0".
                if (readProgress < PROGRESS_MIN || readProgress > PROGRESS_MAX) {
                    readProgress = PROGRESS_MIN;
                }
                // The database work is moved off onReceive to the executor. The application
                // context is stored because the task outlives this onReceive call.
                ElasticTaskExecutor.execute(new ProgressUpdateReceiverTask(context.getApplicationContext(), id, type, readPosition, readProgress, currentChapter, currentChapterType, chapterProgress, currentChapterId), "UpdateStoryProgressRunnable", 3);
            }
        }
    }


    /**
     * Holds one broadcast's values, all set once in the constructor.
     */
    private class ProgressUpdateReceiverTask implements Runnable {
        private Context mContext;
        private String mId;
        private int mType;
        private String readPosition;
        private float readProgress;
        private String currentChapter;
        private int mCurrentChapterType;
        private float mChapterProgress;
        private String mCurrentChapterId;

        public ProgressUpdateReceiverTask(Context context, String id, int type, String readPosition, float readProgress, String currentChapter, int currentChapterType, float chapterProgress, String currentChapterId) {
            mContext = context;
            mId = id;
            mType = type;
            this.readPosition = readPosition;
            this.readProgress = readProgress;
            this.currentChapter = currentChapter;
            mCurrentChapterType = currentChapterType;
            mChapterProgress = chapterProgress;
            mCurrentChapterId = currentChapterId;
        }

        @Override
        public void run() {
            // Type 0 path: a negative parsed id ends the task. The refresh broadcast is limited to
            // this app's package.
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
            } else {
                // Covers every non-zero type, and the id must still parse to a non-negative long.
                long id = NovelUtility.safeToLong(mId);
                if (id < 0) {
                    return;
                }
                Cursor cursor = null;
                // contentType stays 0 when the record lookup returns null.
                int contentType = 0;
                try {
                    cursor = NovelSqlOperator.getInstance().queryDownloadCursor(id);
                    NovelRecord record = NovelSqlOperator.getInstance().queryRecord(id);
                    if (record != null) {
                        contentType = record.getContentType();
                    }
                    // Only the first download row is read. If the booktype column is absent,
                    // nothing is written.
                    if (cursor != null && cursor.moveToFirst()) {
                        int bookTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable
                                .booktype.name());
                        if (bookTypeIndex >= 0) {
                            int bookType = cursor.getInt(bookTypeIndex);
                            // Book type 1 takes the full update, which includes the chapter type.
                            // All other book types take the simple one.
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
                    // Exceptions are printed only in debug builds, and the update is dropped.
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    // The cursor is closed on every path, including when the query returned null.
                    Closeables.closeSafely(cursor);
                }
            }

        }
    }

}
