/*
 * Picks the most recently read book that has no local file and is not on the shelf, and sends it
 * as JSON through ClickThrottle's data channel under LAST_READ_BOOK_KEY. It also forwards
 * source-stat strings under SOURCE_STAT_KEY. Data flows from queryAllBooks, which reads the
 * download table and keeps type-1 rows without a file path, to getUnshelvedBooks, which drops
 * timestamp ids and shelved books. buildLastReadJson then sorts with RECENT_ORDER and serializes
 * the first record. saveLastReadBook caches that JSON in lastReadJson. While lastReadStale is
 * false and the cache is non-null, it resends the cache without querying; setting lastReadStale to
 * true forces the next call to rebuild.
 */
package com.baidu.searchbox.discovery.novel.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelReadRecordManager {

    private static final String PARAM_TITLE = "title";

    public static final String SOURCE_STAT_KEY = "com.baidu.channel.novel.sourcestat";
    public static final String LAST_READ_BOOK_KEY = "com.baidu.channel.novel.lastreadbook";

    // 访问失败 0:成功 1：失败
    private static final String KEY_ERROR_CODE = "errorCode";
    /**
     * These are the errorCode values in the last-read JSON; buildLastReadJson also writes the
     * literal "1" when no candidate book exists.
     */
    private static final String VALUE_SUCCESS = "0";
    private static final String VALUE_FAILURE = "1";
    private static final String KEY_GID = "gid";
    private static final String KEY_BOOK_READ_TIME = "bookReadTime";
    private static final String KEY_VIEW_PROGRESS = "viewProgress";
    private static final String KEY_BOOK_UPDATE_TIME = "bookUpdateTime";
    private static final String KEY_CONTENT_TYPE = "contentType";

    /**
     * 数据是否发生变化
     */
    public static volatile boolean lastReadStale = true;
    /**
     * The JSON from the most recent build. It is null before the first build, during a rebuild,
     * and after a build that produced nothing.
     */
    public static volatile JSONObject lastReadJson;

    /**
     * Each volatile field is read once into a local, so the freshness check and the cached value
     * come from the same moment. A fresh cache is forwarded on the calling thread; otherwise the
     * database work runs on a background task.
     */
    public static void saveLastReadBook(final Context context) {
        boolean stale = lastReadStale;
        JSONObject cached = lastReadJson;
        if (!stale && cached != null) {
            ClickThrottle.forwardToDataChannel(context, LAST_READ_BOOK_KEY, cached.toString());
            return;
        }

        ElasticTaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // Locking on the class makes overlapping tasks run their clear, build and store
                // steps one after another, not interleaved.
                synchronized (NovelReadRecordManager.class) {
                    JSONObject oldJson = lastReadJson;
                    // The flag is cleared before the query, so a change that sets lastReadStale
                    // true during the build is kept and the next call rebuilds. A null build
                    // still leaves lastReadJson null, so the next call rebuilds.
                    lastReadJson = null;
                    lastReadStale = false;
                    JSONObject nextJson = buildLastReadJson(context);
                    lastReadJson = nextJson;
                    // A null build (the newest book has content type 3, or a JSON error occurred)
                    // forwards nothing.
                    if (nextJson != null) {
                        ClickThrottle.forwardToDataChannel(context, LAST_READ_BOOK_KEY, nextJson.toString());
                    }
                }
            }
        }, "NovelLastReadBook", 1);
    }

    /**
     * The empty check runs on the background task, so empty or null strings still schedule a task
     * but send nothing.
     */
    public static void saveSourceStat(final Context context, final String sourceStat) {
        ElasticTaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(sourceStat)) {
                    ClickThrottle.forwardToDataChannel(context, SOURCE_STAT_KEY, sourceStat);
                }
            }
        }, "NovelSchemeSourceStat", 3);
    }

    /**
     * Returns errorCode "1" when no unshelved book exists, and null when the newest book has
     * content type 3 or a put fails. Otherwise it returns errorCode "0" with that book's gid,
     * times, progress, content type and title.
     */
    public static JSONObject buildLastReadJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            List<NovelRecord> unshelvedBooks = getUnshelvedBooks(context);
            if (unshelvedBooks == null || unshelvedBooks.size() == 0) {
                jsonObject.put(KEY_ERROR_CODE, "1");
                return jsonObject;
            }
            // The sort reorders the list in place, newest first. For example, A with read time 200
            // and operate time 50 ranks by 200, and B with 100 and 300 ranks by 300, so B comes
            // first.
            Collections.sort(unshelvedBooks, RECENT_ORDER);
            // 取最近阅读的书籍，contentType 为 3 时不输出
            NovelRecord rec = unshelvedBooks.get(0);
            if (rec != null && rec.getContentType() == 3) {
                return null;
            }
            if (rec != null) {
                jsonObject.put(KEY_ERROR_CODE, VALUE_SUCCESS);
                jsonObject.put(KEY_GID, rec.getGId());
                jsonObject.put(KEY_BOOK_READ_TIME, rec.getReadTime());
                // A negative stored progress is reported as 0.
                jsonObject.put(KEY_VIEW_PROGRESS, (rec.getReadProgress() < 0) ? 0
                        : rec.getReadProgress());
                jsonObject.put(KEY_BOOK_UPDATE_TIME, rec.getUpdateTime());
                jsonObject.put(KEY_CONTENT_TYPE, rec.getContentType());
                jsonObject.put(PARAM_TITLE, rec.getNovelName());
            } else {
                jsonObject.put(KEY_ERROR_CODE, VALUE_FAILURE);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * 筛选 type 为 1 的书籍
     */
    public static List<NovelRecord> getNormalBooks(Context context) {
        // Returns null instead of an empty list when the query finds nothing; otherwise it returns
        // a new list that may be empty.
        List<NovelRecord> novelRecords = queryAllBooks(context);
        List<NovelRecord> normalBooks = new ArrayList<>();
        if (novelRecords == null || novelRecords.size() == 0) {
            return null;
        }
        for (NovelRecord record : novelRecords) {
            if (record.getType() != 1) {
                continue;
            }
            normalBooks.add(record);
        }
        return normalBooks;
    }


    /**
     * Returns null when the query finds nothing, but an empty list when every record is filtered
     * out; buildLastReadJson treats both as no book.
     */
    public static List<NovelRecord> getUnshelvedBooks(Context context) {
        List<NovelRecord> novelRecords = queryAllBooks(context);
        List<NovelRecord> unshelvedBooks = new ArrayList<>();
        if (novelRecords == null || novelRecords.size() == 0) {
            return null;
        }
        for (NovelRecord record : novelRecords) {
            // 1. 只取 type 为 1 的书籍
            if (record.getType() != 1
                    // 2. 时间戳id
                    || NovelBookBase.isValidTimestamp(record.getGId())
                    // 3. 标记为书架
                    || NovelShelfDataManager.getInstance().isOnShelf(record.getGId())) {
                continue;
            }
            unshelvedBooks.add(record);
        }
        return unshelvedBooks;
    }


    /**
     * Never returns null. An empty table or an exception before the first row gives an empty list,
     * and an exception midway keeps the rows already read. The cursor is closed in every case.
     */
    public static List<NovelRecord> queryAllBooks(Context context) {
        List<NovelRecord> novelRecords = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = NovelSqlOperator.getInstance().queryBooksCursor();
            // The count check keeps the do-while from reading a row of an empty cursor.
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                int bookNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                int bookCoverURLIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                int bookAuthorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                int contentTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());
                int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                int typeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                int viewProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                int bookUpdateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                int downloadIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.download_id.name());
                // A cursor starts before its first row, so it must be moved before the first read.
                cursor.moveToFirst();
                do {
                    long gid;
                    String filePath;
                    int contentType;
                    String authorName;
                    String coverURL;
                    String novelName;
                    int bookType;
                    long readTime, accessTime, operateTime, bookUpdateTime;
                    long downloadId;
                    float viewProgress;
                    // The txtid column is used as the file path.
                    filePath = cursor.getString(txtIdIndex);
                    bookType = cursor.getInt(typeIndex);
                    // 只保留没有本地文件且 type 为 1 的书籍
                    if (!TextUtils.isEmpty(filePath)) {
                        // Inside a do-while, continue jumps to the moveToNext condition, so
                        // skipped rows still advance the cursor.
                        continue;
                    }
                    if (bookType != 1) {
                        continue;
                    }
                    gid = cursor.getLong(gidIndex);
                    novelName = cursor.getString(bookNameIndex);
                    coverURL = cursor.getString(bookCoverURLIndex);
                    authorName = cursor.getString(bookAuthorIndex);
                    contentType = cursor.getInt(contentTypeIndex);
                    accessTime = cursor.getLong(accessTimeIndex);
                    readTime = cursor.getLong(readTimeIndex);
                    operateTime = cursor.getLong(operateTimeIndex);
                    viewProgress = cursor.getFloat(viewProgressIndex);
                    bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                    downloadId = cursor.getLong(downloadIdIndex);

                    NovelRecord novelRecord = new NovelRecord();
                    novelRecord.setGId(gid);
                    novelRecord.setFilePath(filePath);
                    novelRecord.setNovelName(novelName);
                    novelRecord.setUrl(coverURL);
                    novelRecord.setAuthor(authorName);
                    novelRecord.setContentType(contentType);
                    novelRecord.setAccessTime(accessTime);
                    novelRecord.setReadTime(readTime);
                    novelRecord.setType(bookType);
                    novelRecord.setOperateTime(operateTime);
                    novelRecord.setReadProgress(viewProgress);
                    novelRecord.setUpdateTime(bookUpdateTime);
                    novelRecord.setDownloadId(downloadId);
                    novelRecords.add(novelRecord);
                } while (cursor.moveToNext());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return novelRecords;
    }

    /**
     * Orders records newest first by the larger of read time and operate time. Comparing
     * explicitly avoids the overflow that subtracting two longs and casting to int could cause.
     * Collections.sort is stable, so ties keep the query order.
     */
    private static Comparator<NovelRecord> RECENT_ORDER = new Comparator<NovelRecord>() {

        @Override
        public int compare(NovelRecord lhs, NovelRecord rhs) {
            return compareByRecency(lhs, rhs);
        }

        /**
         * 按阅读时间与操作时间中较大者倒序
         */
        public int compareByRecency(NovelRecord lhs, NovelRecord rhs) {
            long lhsOpTime = Math.max(lhs.getReadTime(), lhs.getOperateTime());
            long rhsOpTime = Math.max(rhs.getReadTime(), rhs.getOperateTime());
            if (lhsOpTime > rhsOpTime) {
                return -1;
            } else if (lhsOpTime < rhsOpTime) {
                return 1;
            } else {
                return 0;
            }
        }
    };
}
