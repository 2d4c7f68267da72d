/*
 * Keeps a per-user table of novel records in a local SQLite database and reads or edits the
 * matching entries of a download content provider. Reads run on the caller's thread through
 * mNovelDbHelper. They either hand back an open cursor, which the caller must close, or copy rows
 * column by column into NovelRecord or BookStatusRecord objects and close the cursor themselves.
 * Most writes are wrapped in an anonymous DbOperation and passed to runAsyncTransaction, so they
 * finish later on a pool thread, and an optional OnTransactionFinishedListener runs after them.
 * Almost every query appends buildUserWhereClause, and the booktype and download_id columns decide
 * which query finds a row. Provider entries are joined to book rows by matching the provider _id
 * against download_id.
 */
package com.baidu.searchbox.discovery.novel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.concurrent.AsyncTaskAssistant;
import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.database.db.NovelDatabase;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.discovery.novel.database.db.oldsdk.BaseDbControl;
import com.baidu.searchbox.discovery.novel.database.db.oldsdk.DbOpenHelper;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.novel.download.provider.DownloadManagerProvider;
import com.baidu.searchbox.novel.base.AbsContentResolve;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.novel.download.interfaces.IDownloadManager;
import com.baidu.searchbox.novel.download.model.Downloads;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.NovelOfflineInfo;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.BookShelfNetApi;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared access point to the book table and the download provider. Instance state is fixed
 * after construction: two database helpers, a resolver wrapper and a download manager. The
 * per-user filter is rebuilt on every query, so a change of signed-in user takes effect on the
 * next call without rebuilding the instance.
 */
public class NovelSqlOperator {

    public static final String ACTION_PROGRESS_UPDATE = "com.baidu.searchbox.story.progress.UPDATE";
    public static final String ACTION_DOWNLOAD_BEGIN = "com.baidu.searchbox.download.novel.BEGIN";
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.baidu.searchbox.download.COMPLETE";

    public static final String EXTRA_CATEGORY_KEY = "category_key";
    private static final String TAG = "NovelSqlOperator";
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 1;
    /**
     * Columns requested from the download provider by getDownloadBookRecords,
     * getCompletedProviderRecords and isDownloadPendingInProvider. Readers look columns up by name
     * with getColumnIndex, so the order here does not matter. A column dropped from this list
     * makes that lookup return -1 and the read fail.
     */
    private static final String[] PROJECTIONS_FILTER_BY_TYPE = new String[]{
            "_id",
            "title",
            "mimetype",
            "total_bytes",
            "status",
            "current_bytes",
            "lastmod",
            "_data",
            "extra_info"};


    /**
     * Lazily set by getInstance and never cleared afterwards.
     */
    private static NovelSqlOperator sInstance;

    private List<Cursor> mCursors = new ArrayList<>();
    private SQLiteOpenHelper mOpenHelper;
    /**
     * Helper for the database that holds the book table and the ranklist table; every read and
     * write of book rows in this class goes through it.
     */
    private SQLiteOpenHelper mNovelDbHelper;
    /**
     * Helper for the older database; only queryOldTable reads from it.
     */
    private SQLiteOpenHelper mOldSdkDbHelper;
    /**
     * Wraps the application ContentResolver; every Downloads.Impl.CONTENT_URI query and update in
     * this class goes through its getContentResolve().
     */
    private AbsContentResolve mResolver;
    /**
     * Used only for remove() in deleteDownloadFiles, deleteDownloadForOffline and deleteDownload.
     */
    private IDownloadManager mDownloadManager;

    /**
     * Called after an asynchronous write. When passed to runAsyncTransaction it runs on the same
     * worker thread as the write, right after it. saveBookToShelf can also call one directly on
     * the caller's thread.
     */
    public interface OnTransactionFinishedListener {
        void onFinished();
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists. The
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static NovelSqlOperator getInstance() {
        if (sInstance == null) {
            synchronized (NovelSqlOperator.class) {
                if (sInstance == null) {
                    sInstance = new NovelSqlOperator();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private so getInstance is the only way to build it. Both database helpers come from their
     * own getInstance factories and use the AppRuntime context, while the resolver and the
     * download manager use NovelAppContext's context.
     */
    private NovelSqlOperator() {
        // A single-thread executor handed only to the older database helper; this class keeps no
        // reference to it after the constructor returns.
        ExecutorService dbExecutor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
        mOldSdkDbHelper = DbOpenHelper.getInstance(
                AppRuntime.getAppContext(),
                "com.baidu.searchbox.novel_SearchBox_Novel.db",
                BaseDbControl.DB_VERSION,
                dbExecutor);
        mNovelDbHelper = NovelDatabase.NovelDbOpenHelper.getInstance(
                AppRuntime.getAppContext(),
                "SearchBoxNovel.db", NovelDatabase.DB_VERSION
                );
        Context appContext = NovelAppContext.getAppContext();
        mResolver = new AbsContentResolve(appContext.getApplicationContext().getContentResolver());
        mDownloadManager = DownloadManagerProvider.newDownloadManager(appContext);
    }

    /**
     * Every row of the current user with gid above 0, of any booktype. Returns the open cursor for
     * the caller to close, or null if the query throws SQLException.
     */
    public Cursor queryAllBooksCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.gid.name() + " > 0" + buildUserWhereClause(), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    // Limits rows to the current user (or the cached user when signed out) and to anonymous rows
    public String buildUserWhereClause() {
        // Signed-out state is detected by the anonymous uid being the literal "anonymous". The
        // last signed-in uid is then used, so rows saved under that account stay visible. Example:
        // anonymous uid "anonymous" and last login "u7" give " AND (uid = 'u7' OR uid =
        // 'anonymous')".
        String uid = NovelUtility.getAnonymousUid();
        String userId = TextUtils.equals(uid, "anonymous") ? BookSyncState.getLastLoginUid() : uid;
        // The clause starts with " AND", so it must follow an existing condition. sqlEscapeString
        // wraps the uid in single quotes and doubles any quote inside it, so the value stays one
        // string literal. A null uid becomes the text 'null' through String.valueOf.
        return " AND (" + SearchBoxDownloadTable.uid.name() + " = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + " OR "
                + SearchBoxDownloadTable.uid.name() + " = 'anonymous')";
    }

    /**
     * Reads only the first row of queryDownloadCursorByGid (booktype 1 or 2) and copies fourteen
     * columns, leaving the rest of the NovelRecord at its defaults. Returns null when no row
     * matches, when the cursor is null, or when any read throws. The cursor is closed in every
     * case.
     */
    public NovelRecord getRecordByGid(long gid) {
        Cursor cursor = null;
        try {
            cursor = queryDownloadCursorByGid(gid);
            if (cursor != null && cursor.moveToFirst()) {
                final NovelRecord novelRecord = new NovelRecord();
                novelRecord.setGId(cursor.getLong(cursor.getColumnIndex(SearchBoxDownloadTable.gid.name())));
                novelRecord.setViewProgress(cursor.getFloat(cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name())));
                novelRecord.setReadPosition(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name())));
                novelRecord.setCurrentChapter(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name())));
                novelRecord.setType(cursor.getInt(cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name())));
                novelRecord.setDownloadInfo(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo.name())));
                novelRecord.setOfflineUrl(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.offlineurl.name())));
                novelRecord.setFree(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name())));
                novelRecord.setAutoBuy(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.autobuy.name())));
                novelRecord.setTxtId(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name())));
                novelRecord.setAuthor(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name())));
                novelRecord.setNovelName(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name())));
                novelRecord.setUrl(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name())));
                novelRecord.setContentType(cursor.getInt(cursor.getColumnIndex((SearchBoxDownloadTable.contenttype.name()))));
                return novelRecord;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return null;
    }

    /**
     * Existence test used by insertBookIfAbsent, insertOrUpdateBooks and saveBookToShelf, and the
     * source for getRecordByGid and getNovelRecord. Rows of any other booktype with the same gid
     * are not seen. Any exception yields a null cursor (an SQLException is also printed), so
     * callers must handle null.
     */
    public Cursor queryDownloadCursorByGid(long gid) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.gid.name() + " = ? and " + SearchBoxDownloadTable.booktype.name() +
                    " in (1,2)" + buildUserWhereClause(), new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            return null;
        }
        return cursor;
    }

    /**
     * Only gid and current chapter are filled in. The lookup goes through queryCursorByNameAuthor,
     * so only contenttype 3 rows can match.
     */
    public NovelRecord getRecordByNameAuthor(String name, String author) {
        Cursor cursor = null;
        try {
            cursor = queryCursorByNameAuthor(name, author);
            if (cursor != null && cursor.moveToFirst()) {
                final NovelRecord novelRecord = new NovelRecord();
                novelRecord.setGId(cursor.getLong(cursor.getColumnIndex(SearchBoxDownloadTable.gid.name())));
                novelRecord.setCurrentChapter(cursor.getString(cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name())));
                return novelRecord;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return null;
    }

    /**
     * Exact match on both name and author among contenttype 3 rows, with the user filter appended.
     * The caller closes the cursor.
     */
    public Cursor queryCursorByNameAuthor(String name, String author) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.bookname.name() + " = ? and " + SearchBoxDownloadTable.bookauthor.name() + " = ? and " +
                    SearchBoxDownloadTable.contenttype.name() + " in (3)" + buildUserWhereClause(), new String[]{name, author});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Type 1 rows that already have a positive download_id, returned as NovelRecords. Column
     * indexes are looked up once before the loop rather than per row. Returns an empty list, never
     * null, when nothing matches or reading fails. Rows read before a failure are kept.
     */
    public ArrayList<NovelRecord> getCompletedDownloadRecords() {
        ArrayList<NovelRecord> results = new ArrayList<>();
        Cursor cursor = queryCompletedCursor();
        try {
            // The count check guards the do-while below, which reads the first row before it ever
            // tests moveToNext.
            if (cursor != null && cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());

                int isNeedNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                int bookTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());

                int curChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                int viewProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());

                cursor.moveToFirst();
                do {
                    NovelRecord record = new NovelRecord();
                    record.setGId(cursor.getLong(idIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setNovelName(cursor.getString(novelNameIndex));
                    record.setNeedNewTime(cursor.getLong(updateTimeIndex));
                    record.setNewChapter(cursor.getString(lastCidIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setUpdateTime(cursor.getLong(updatetimeIndex));
                    record.setReadPosition(cursor.getString(readPositionIndex));
                    record.setBookSrc(cursor.getString(bookSrcIndex));
                    record.setReadTime(cursor.getLong(readTimeIndex));
                    record.setAccessTime(cursor.getLong(accessTimeIndex));
                    record.setNeedNew(cursor.getInt(isNeedNewIndex));
                    record.setType(cursor.getInt(bookTypeIndex));
                    record.setCurrentChapter(cursor.getString(curChapterIndex));
                    record.setFree(cursor.getString(freeIndex));
                    record.setTxtId(cursor.getString(txtIdIndex));
                    record.setUid(cursor.getString(uidIndex));
                    record.setOperateStatus(cursor.getString(operateStatusIndex));
                    record.setOperateTime(cursor.getLong(operateTimeIndex));
                    record.setCurrentCid(cursor.getString(currentcidIndex));
                    record.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                    record.setViewProgress(cursor.getFloat(viewProgressIndex));
                    results.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppContext.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
        return results;
    }

    /**
     * Type 1 rows whose download_id is negative. insertBookRow writes -1 there, so a book just
     * saved through it shows up here until a real download id replaces the -1. Compared with
     * getCompletedDownloadRecords, this also fills content type, download id, author and extra1.
     */
    public ArrayList<NovelRecord> getPendingDownloadRecords() {
        ArrayList<NovelRecord> results = new ArrayList<>();
        Cursor cursor = queryPendingCursor();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());

                int isNeedNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                int bookTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                int contentTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());
                int downloadIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.download_id.name());
                int curChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                int viewProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                int authorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                // extra1 is addressed by a literal column name, matching the literal used when
                // insertBookRow and buildBookContentValues write it.
                int extra1Index = cursor.getColumnIndex("extra1");

                cursor.moveToFirst();
                do {
                    NovelRecord record = new NovelRecord();
                    record.setGId(cursor.getLong(idIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setNovelName(cursor.getString(novelNameIndex));
                    record.setNeedNewTime(cursor.getLong(updateTimeIndex));
                    record.setNewChapter(cursor.getString(lastCidIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setUpdateTime(cursor.getLong(updatetimeIndex));
                    record.setReadPosition(cursor.getString(readPositionIndex));
                    record.setBookSrc(cursor.getString(bookSrcIndex));
                    record.setReadTime(cursor.getLong(readTimeIndex));
                    record.setAccessTime(cursor.getLong(accessTimeIndex));
                    record.setNeedNew(cursor.getInt(isNeedNewIndex));
                    record.setType(cursor.getInt(bookTypeIndex));
                    record.setContentType(cursor.getInt(contentTypeIndex));
                    record.setDownloadId(cursor.getLong(downloadIdIndex));
                    record.setCurrentChapter(cursor.getString(curChapterIndex));
                    record.setFree(cursor.getString(freeIndex));
                    record.setTxtId(cursor.getString(txtIdIndex));
                    record.setUid(cursor.getString(uidIndex));
                    record.setOperateStatus(cursor.getString(operateStatusIndex));
                    record.setOperateTime(cursor.getLong(operateTimeIndex));
                    record.setCurrentCid(cursor.getString(currentcidIndex));
                    record.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                    record.setViewProgress(cursor.getFloat(viewProgressIndex));
                    record.setAuthor(cursor.getString(authorIndex));
                    record.setExtra1(cursor.getString(extra1Index));
                    results.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppContext.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
        return results;
    }

    /**
     * Pairs with queryPendingCursor. Both need booktype 1 and split on the sign of download_id, so
     * a row with download_id exactly 0 is returned by neither.
     */
    private Cursor queryCompletedCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.booktype.name() + " = ? and "
                    + SearchBoxDownloadTable.download_id.name() + " > 0" + buildUserWhereClause(), new String[]{String.valueOf(1)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Negative download_id half of the split made with queryCompletedCursor; the caller closes the
     * cursor.
     */
    private Cursor queryPendingCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.booktype.name() + " = ? and "
                    + SearchBoxDownloadTable.download_id.name() + " < 0" + buildUserWhereClause(), new String[]{String.valueOf(1)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Scans provider entries that are visible and not deleted, newest lastmod first, and keeps
     * those that FileClassifyHelper puts in category 6. Each kept entry is joined to its book row
     * through queryDownloadRecordCursor. Byte counts, path, status and segment data come from the
     * provider row. Reading progress and book metadata come from the book row when one exists.
     * synchronized serialises this with the other synchronized methods on the instance.
     */
    public synchronized ArrayList<BookStatusRecord> getDownloadBookRecords() {
        ArrayList<BookStatusRecord> records = new ArrayList<>();
        // Two placeholders, both bound to "1": the visible flag must equal 1 and the deleted flag
        // must differ from 1.
        final String where = "is_visible_in_downloads_ui= ? AND deleted!= ?";
        final String[] bindArgs = {
                String.valueOf(1),
                String.valueOf(1)
        };
        Cursor cursor = null;
        try {
            NovelAppContext.getAppContext();
            cursor = mResolver
                    .getContentResolve()
                    .query(Downloads.Impl.CONTENT_URI, PROJECTIONS_FILTER_BY_TYPE, where, bindArgs, "lastmod DESC");
            // The count check keeps the do-while from reading an empty cursor; indexes are looked
            // up once, after moveToFirst.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int idIdx = cursor.getColumnIndex("_id");
                int mimeTypeIdx = cursor.getColumnIndex("mimetype");
                int totalSizeIdx = cursor.getColumnIndex("total_bytes");
                int localFilenameIdx = cursor.getColumnIndex("_data");
                int bookNameIdx = cursor.getColumnIndex("title");
                int lastModIdx = cursor.getColumnIndex("lastmod");
                int statusIdx = cursor.getColumnIndex("status");
                int extraInfoIndex = cursor.getColumnIndex("extra_info");
                int downloadBytesIdx = cursor.getColumnIndex("current_bytes");
                int lastTimeIdx = cursor.getColumnIndex("lastmod");
                do {
                    String mimeType = cursor.getString(mimeTypeIdx);
                    String bookName = cursor.getString(bookNameIdx);
                    // The category comes from the suffix of the title plus the provider's mime
                    // type. Entries in any other category are skipped without producing a record.
                    String fileSuffix = FileClassifyHelper.getFileSuffix(bookName);
                    int fileType = FileClassifyHelper.getCategory(fileSuffix, mimeType);
                    int status = cursor.getInt(statusIdx);

                    // A non-null extra_info that is not valid JSON throws JSONException here. That
                    // reaches the outer catch, which ends the whole scan and returns only the
                    // records gathered before this row.
                    JSONObject object = null;
                    String extra_info = cursor.getString(extraInfoIndex);
                    if (extra_info != null) {
                        object = new JSONObject(cursor.getString(extraInfoIndex));
                    }
                    long lastModifiedTimeStamp = cursor.getLong(lastTimeIdx);
                    if (6 == fileType) {
                        Cursor searchboxCursor = null;
                        BookStatusRecord bookStatusRecord = new BookStatusRecord();
                        bookStatusRecord.setNovelName(bookName);
                        // This try has only a finally. It closes the joined cursor on every path,
                        // but an exception still escapes to the outer catch and stops the loop.
                        try {
                            long downloadId = cursor.getLong(idIdx);
                            searchboxCursor = queryDownloadRecordCursor(downloadId);
                            // A matching book row has download_id equal to the provider _id,
                            // download_id of at least 0 and booktype 0 or 1, and it belongs to the
                            // current user.
                            if (searchboxCursor != null && searchboxCursor.moveToFirst()) {
                                bookStatusRecord.setViewProgress(searchboxCursor.getFloat(searchboxCursor
                                        .getColumnIndex(SearchBoxDownloadTable.viewprogress.name())));
                                bookStatusRecord.setReadPosition(searchboxCursor.getString(searchboxCursor
                                        .getColumnIndex(SearchBoxDownloadTable.viewposition.name())));
                                long openGid = searchboxCursor
                                        .getLong(searchboxCursor.getColumnIndex(SearchBoxDownloadTable.gid.name()));
                                bookStatusRecord.setGId(openGid);
                                bookStatusRecord.setAuthor(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name())));
                                bookStatusRecord.setUrl(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name())));
                                bookStatusRecord.setNewChapter(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name())));
                                bookStatusRecord.setNeedNewTime(searchboxCursor.getLong(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name())));
                                bookStatusRecord.setUpdateTime(searchboxCursor.getLong(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name())));
                                bookStatusRecord.setLastCid(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.lastcid.name())));
                                bookStatusRecord.setDownloadInfo(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo.name())));
                                long bookReadTime = searchboxCursor.getLong(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name()));

                                long accessTime = searchboxCursor.getLong(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name()));

                                int bookIsNeedNew = searchboxCursor.getInt(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name()));

                                String bookCurrentChapter = searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name()));

                                bookStatusRecord.setNeedNew(bookIsNeedNew);
                                bookStatusRecord.setCurrentChapter(bookCurrentChapter);

                                // A value of -1 in bookreadtime falls back to the provider's
                                // lastmod. Example: bookreadtime -1 with lastmod 5000 gives
                                // readTime 5000, while bookreadtime 7000 keeps 7000.
                                if (bookReadTime == -1) {
                                    bookStatusRecord.setReadTime(lastModifiedTimeStamp);
                                } else {
                                    bookStatusRecord.setReadTime(bookReadTime);
                                }

                                bookStatusRecord.setAccessTime(accessTime);
                                bookStatusRecord.setType(searchboxCursor.getInt(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.booktype.name())));
                                bookStatusRecord.setFree(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name())));
                                bookStatusRecord.setTxtId(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.txtid.name())));
                                int uidIndex = searchboxCursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                                int operateStatusIndex = searchboxCursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                                int operateTimeIndex = searchboxCursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                                int currentcidIndex = searchboxCursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                                int chapterProgressIndex = searchboxCursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                                int novelNameIndex = searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                                bookStatusRecord.setUid(searchboxCursor.getString(uidIndex));
                                bookStatusRecord.setOperateStatus(searchboxCursor.getString(operateStatusIndex));
                                bookStatusRecord.setOperateTime(searchboxCursor.getLong(operateTimeIndex));
                                bookStatusRecord.setCurrentCid(searchboxCursor.getString(currentcidIndex));
                                bookStatusRecord.setChapterProgress(searchboxCursor.getFloat(chapterProgressIndex));
                                // Replaces the provider title set above with the book row's name
                                // whenever a book row was found.
                                bookStatusRecord.setNovelName(searchboxCursor.getString(novelNameIndex));
                            } else {
                                // With no book row, viewProgress -1 and an empty read position let
                                // callers tell that this entry has no local reading state. Gid and
                                // the other book fields keep their defaults.
                                bookStatusRecord.setViewProgress(-1);
                                bookStatusRecord.setReadPosition("");
                            }
                            // Provider-side fields are filled in whether or not a book row was
                            // found.
                            bookStatusRecord.setCurrentBytes(cursor.getLong(downloadBytesIdx));
                            bookStatusRecord.setTotalBytes(cursor.getLong(totalSizeIdx));
                            bookStatusRecord.setFilePath(cursor.getString(localFilenameIdx));
                            bookStatusRecord.setLastModified(cursor.getLong(lastModIdx));
                            bookStatusRecord.setDownloadId(downloadId);
                            bookStatusRecord.setStatus(status);
                            // Without extra_info the segment status defaults to 4 with timestamp
                            // 0. With extra_info, both keys must be present, because
                            // JSONObject.getInt and getLong throw JSONException on a missing key,
                            // and that ends the scan as above. updateSegmentStatus writes both
                            // keys.
                            if (object == null) {
                                bookStatusRecord.setSegmentStatus(4);
                                bookStatusRecord.setStatusTimestamp(0);
                            } else {
                                bookStatusRecord.setSegmentStatus(object.getInt("segment_status"));
                                bookStatusRecord.setStatusTimestamp(object.getLong("status_timestamp"));
                            }
                            records.add(bookStatusRecord);
                        } finally {
                            Closeables.closeSafely(searchboxCursor);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }

        return records;
    }

    /**
     * Same scan as getDownloadBookRecords, but limited to provider status 200 and filling fewer
     * fields: no bytes done, status or segment data. Here each row has its own catch, so one
     * failing entry is skipped and the scan goes on.
     */
    public ArrayList<BookStatusRecord> getCompletedProviderRecords() {
        ArrayList<BookStatusRecord> records = new ArrayList<>();
        final String where = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
        final String[] bindArgs = {
                String.valueOf(200),
                String.valueOf(1),
                String.valueOf(1)
        };
        Cursor cursor = null;
        try {
            cursor = mResolver
                    .getContentResolve()
                    .query(Downloads.Impl.CONTENT_URI, PROJECTIONS_FILTER_BY_TYPE, where, bindArgs, "lastmod DESC");
            if (cursor != null && cursor.getCount() > 0) {
                int idIdx = cursor.getColumnIndex("_id");
                int mimeTypeIdx = cursor.getColumnIndex("mimetype");
                int totalSizeIdx = cursor.getColumnIndex("total_bytes");
                int localFilenameIdx = cursor.getColumnIndex("_data");
                int bookNameIdx = cursor.getColumnIndex("title");
                int lastModIdx = cursor.getColumnIndex("lastmod");
                cursor.moveToFirst();
                do {
                    String mimeType = cursor.getString(mimeTypeIdx);
                    String bookName = cursor.getString(bookNameIdx);
                    String fileSuffix = FileClassifyHelper.getFileSuffix(bookName);
                    int fileType = FileClassifyHelper.getCategory(fileSuffix, mimeType);

                    // Only category 6 entries become records, as in getDownloadBookRecords.
                    if (6 == fileType) {
                        Cursor searchboxCursor = null;
                        BookStatusRecord bookStatusRecord = new BookStatusRecord();
                        bookStatusRecord.setNovelName(bookName);
                        try {
                            final long downloadId = cursor.getLong(idIdx);
                            searchboxCursor = queryDownloadRecordCursor(downloadId);
                            if (searchboxCursor != null && searchboxCursor.moveToFirst()) {
                                bookStatusRecord.setViewProgress(searchboxCursor.getFloat(searchboxCursor
                                        .getColumnIndex(SearchBoxDownloadTable.viewprogress.name())));
                                bookStatusRecord.setReadPosition(searchboxCursor.getString(searchboxCursor
                                        .getColumnIndex(SearchBoxDownloadTable.viewposition.name())));
                                final long openGid = searchboxCursor
                                        .getLong(searchboxCursor.getColumnIndex(SearchBoxDownloadTable.gid.name()));
                                bookStatusRecord.setGId(openGid);
                                bookStatusRecord.setAuthor(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name())));
                                bookStatusRecord.setUrl(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name())));
                                bookStatusRecord.setFree(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name())));
                                bookStatusRecord.setTxtId(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.txtid.name())));
                                bookStatusRecord.setNovelName(searchboxCursor.getString(
                                        searchboxCursor.getColumnIndex(SearchBoxDownloadTable.bookname.name())));
                            } else {
                                // No joined book row: progress -1 and an empty position, as in
                                // getDownloadBookRecords.
                                bookStatusRecord.setViewProgress(-1);
                                bookStatusRecord.setReadPosition("");
                            }
                            bookStatusRecord.setTotalBytes(cursor.getLong(totalSizeIdx));
                            bookStatusRecord.setFilePath(cursor.getString(localFilenameIdx));
                            bookStatusRecord.setLastModified(cursor.getLong(lastModIdx));
                            bookStatusRecord.setDownloadId(downloadId);
                            records.add(bookStatusRecord);
                        } catch (Exception e) {
                            if (NovelAppContext.DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            Closeables.closeSafely(searchboxCursor);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return records;
    }

    /**
     * Overwrites the whole extra_info of one provider row with a fresh JSON object holding
     * segment_status and the current time as status_timestamp. Any other keys stored there are
     * lost. Runs synchronously on the caller's thread, and an unmatched id updates nothing.
     */
    public void updateSegmentStatus(long downloadId, int status) {
        ContentValues values = new ContentValues();
        JSONObject object = new JSONObject();
        try {
            object.put("segment_status", status);
            object.put("status_timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        values.put("extra_info", object.toString());
        mResolver.getContentResolve().update(Downloads.Impl.CONTENT_URI, values, "_id = ?",
                new String[]{String.valueOf(downloadId)});
    }

    /**
     * A negative gid or download id returns without doing anything; 0 passes. The delete is
     * asynchronous with no listener, so the row may still be readable right after this returns.
     * Only rows of the current user match.
     */
    public void deleteNovelByGidAndDownloadId(final long gid, final long downloadId) {
        if (gid < 0 || downloadId < 0) {
            return;
        }
        final String whereClause = SearchBoxDownloadTable.gid.name() + " = ? "
                + " AND " + SearchBoxDownloadTable.download_id.name() + " = ? " + buildUserWhereClause();
        final String[] bindArgs = {String.valueOf(gid), String.valueOf(downloadId)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    db.delete("searchboxdownload", whereClause, bindArgs);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }, null);
    }

    /**
     * When deleteFile is set, gathers the _data of each provider entry first, then asks the
     * download manager to remove every id, then deletes the gathered files. The book table is not
     * touched here; deleteDownload does the same and also removes the book rows.
     */
    public void deleteDownloadFiles(boolean deleteFile, long... downloadIds) {
        if (downloadIds == null || downloadIds.length == 0) {
            return;
        }
        Cursor cursor = null;
        try {
            ArrayList<String> fileNames = new ArrayList<>();
            if (deleteFile) {
                // Builds one placeholder per id. Example: ids {7, 9} give "(_id = ? OR _id = ? )"
                // with arguments {"7", "9"}.
                StringBuilder selection = new StringBuilder();
                selection.append("(");
                for (int i = 0; i < downloadIds.length; i++) {
                    if (i > 0) {
                        selection.append("OR ");
                    }
                    selection.append("_id");
                    selection.append(" = ? ");
                }
                selection.append(")");
                String[] selectionArgs = new String[downloadIds.length];
                for (int i = 0; i < downloadIds.length; i++) {
                    selectionArgs[i] = Long.toString(downloadIds[i]);
                }
                cursor = mResolver.getContentResolve().query(Downloads.Impl.CONTENT_URI, new String[]{"_data"}, selection.toString(), selectionArgs, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    fileNames.add(cursor.getString(cursor.getInt(columnIndex)));
                    cursor.moveToNext();
                }
            }
            // Removal runs whether or not files are to be deleted.
            mDownloadManager.remove(downloadIds);
            if (deleteFile) {
                for (int i = 0; i < fileNames.size(); i++) {
                    String filePath = fileNames.get(i);
                    // Null paths and missing files are skipped. A failed File.delete is only
                    // logged, and only when NovelAppContext.DEBUG is set.
                    if (filePath != null) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            if (!file.delete()) {
                                if (NovelAppContext.DEBUG) {
                                    Log.v(TAG, "delete file failed");
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    // Runs the operation on the thread pool; the listener is only told when the operation succeeded
    private void runAsyncTransaction(final DbOperation dbOperation, final OnTransactionFinishedListener listener) {
        // A Throwable thrown while handing the task to the pool is printed and swallowed, so
        // neither the operation nor its listener runs and the caller is not told. The call returns
        // before the write starts, so a read made right after it may still see the old data.
        try {
            AsyncTaskAssistant.executeOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // The writable database is fetched on the worker thread inside the task, not
                    // by the caller; "novel_db_task" is the name passed along with the task.
                    dbOperation.executeOn(mNovelDbHelper.getWritableDatabase());
                    if (dbOperation.isSucceeded() && listener != null) {
                        listener.onFinished();
                    }
                }
            }, "novel_db_task");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the caller's where clause plus the user filter to the book table. booktype 0 rows
     * become BookStatusRecord and every other booktype becomes NovelRecord. Book source and
     * current chapter are set only on NovelRecord instances. Returns an empty list when the cursor
     * is null, empty or unreadable.
     */
    private List<NovelBookBase> queryNovelBookList(String where, String[] bindArgs) {
        List<NovelBookBase> bookList = new ArrayList<>();
        Cursor cursor = queryNovelCursor(where, bindArgs);
        if (cursor != null) {
            try {
                int bookCount = cursor.getCount();
                if (bookCount > 0) {
                    int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                    int typeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                    int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                    int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                    int updateBookTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                    int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                    int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                    int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                    int bookSrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                    int downloadInfoIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo.name());
                    int isReadIndex = cursor.getColumnIndex(SearchBoxDownloadTable.is_read.name());
                    int progressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                    int authorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                    int bookNeedNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                    int bookCurrentChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                    int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                    int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                    int lastCidAttrsIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastcid.name());
                    int lastChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastchapter.name());
                    int offlineUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.attachment.name());
                    int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                    int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                    int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                    int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                    int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                    int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                    int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());

                    cursor.moveToFirst();
                    do {
                        int type = cursor.getInt(typeIndex);
                        NovelBookBase bookInfo;
                        // Example: a row with booktype 0 yields a BookStatusRecord; one with
                        // booktype 2 yields a NovelRecord.
                        if (type == 0) {
                            bookInfo = new BookStatusRecord();
                        } else {
                            bookInfo = new NovelRecord();
                        }
                        bookInfo.setGId(cursor.getLong(idIndex));
                        bookInfo.setType(type);
                        bookInfo.setUrl(cursor.getString(coverUrlIndex));
                        bookInfo.setNovelName(cursor.getString(novelNameIndex));
                        bookInfo.setNeedNewTime(cursor.getInt(updateBookTimeIndex));
                        bookInfo.setNewChapter(cursor.getString(lastCidIndex));
                        bookInfo.setUrl(cursor.getString(coverUrlIndex));
                        bookInfo.setUpdateTime(cursor.getLong(updatetimeIndex));
                        if (bookInfo instanceof NovelRecord) {
                            ((NovelRecord) bookInfo).setBookSrc(cursor.getString(bookSrcIndex));
                        }
                        bookInfo.setReadPosition(cursor.getString(readPositionIndex));
                        // Only is_read equal to 1 gives unread false; 0 or any other value gives
                        // unread true.
                        bookInfo.setUnread(cursor.getInt(isReadIndex) != 1);
                        bookInfo.setViewProgress(cursor.getFloat(progressIndex));
                        bookInfo.setAuthor(cursor.getString(authorIndex));
                        bookInfo.setNeedNew(cursor.getInt(bookNeedNewIndex));
                        if (bookInfo instanceof NovelRecord) {
                            ((NovelRecord) bookInfo).setCurrentChapter(cursor.getString(bookCurrentChapterIndex));
                        }
                        bookInfo.setReadTime(cursor.getLong(readTimeIndex));
                        bookInfo.setAccessTime(cursor.getLong(accessTimeIndex));
                        bookInfo.setDownloadInfo(cursor.getString(downloadInfoIndex));
                        bookInfo.setLastCid(cursor.getString(lastCidAttrsIndex));
                        bookInfo.setLastChapter(cursor.getString(lastChapterIndex));
                        bookInfo.setAttachment(cursor.getString(offlineUrlIndex));
                        bookInfo.setFree(cursor.getString(freeIndex));
                        bookInfo.setTxtId(cursor.getString(txtIdIndex));
                        bookInfo.setUid(cursor.getString(uidIndex));
                        bookInfo.setOperateStatus(cursor.getString(operateStatusIndex));
                        bookInfo.setOperateTime(cursor.getLong(operateTimeIndex));
                        bookInfo.setCurrentCid(cursor.getString(currentcidIndex));
                        bookInfo.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                        bookList.add(bookInfo);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                if (NovelAppContext.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                Closeables.closeSafely(cursor);
            }
        }
        return bookList;
    }

    /**
     * Matches rows of every booktype whose txtid is not the empty string. In SQL a NULL txtid
     * fails the != test too, so rows without a txtid are left out.
     */
    public List<NovelBookBase> getAllTxtBooks() {
        return queryNovelBookList(SearchBoxDownloadTable.txtid.name() + " != ? ", new String[]{""});
    }

    /**
     * First row of any booktype with this txtid, as built by queryNovelBookList; null when none
     * matches.
     */
    public NovelBookBase getTxtBookByTxtId(String txtId) {
        String where = SearchBoxDownloadTable.txtid.name() + " = ? ";
        return getFirstBook(where, new String[]{txtId});
    }

    /**
     * Deletes every row of the current user with this txtid, whatever its booktype, asynchronously
     * and without a listener.
     */
    public void deleteTxtBook(final String txtId) {
        final String where = SearchBoxDownloadTable.txtid.name() + "=? " + buildUserWhereClause();
        final String[] bindArgs = {String.valueOf(txtId)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    SQLiteDatabase localDb = mNovelDbHelper.getWritableDatabase();
                    localDb.delete("searchboxdownload", where, bindArgs);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }, null);
    }

    /**
     * Looks the provider entry up by its _id string and returns its _data, or null if the entry is
     * missing or the query fails.
     */
    public synchronized String getDownloadFilePath(String downloadId) {
        String filePath = null;
        String selection = "_id= ?";
        String[] selectionArgs = new String[]{downloadId};
        Cursor cursor = null;
        try {
            cursor = mResolver
                    .getContentResolve()
                    .query(Downloads.Impl.CONTENT_URI,
                            new String[]{"_data"}, selection,
                            selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int localFilename = cursor.getColumnIndex("_data");
                filePath = cursor.getString(localFilename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return filePath;
    }

    /**
     * Each gid is marked deleted in turn. The first failed marking stops the loop and returns
     * false, so the cloud sync callback is skipped. Gids handled before the failure stay changed.
     */
    public void deleteNovelsByGids(final List<Long> gids, final boolean needNotifyRemote, final boolean isDeleteNT) {
        // A null or empty list does nothing, so no cloud sync is started.
        if (gids != null && gids.size() != 0) {
            OnTransactionFinishedListener callback = new OnTransactionFinishedListener() {
                @Override
                public void onFinished() {
                    // Runs on the worker thread after the marking loop; needNotifyRemote alone
                    // decides whether the shelf manager syncs with the cloud.
                    if (needNotifyRemote) {
                        NovelBookShelfManager mgr = NovelBookShelfManager.getInstance(NovelAppContext.getAppContext());
                        mgr.syncWithCloud();
                    }
                }
            };
            runAsyncTransaction(new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    for (long gid : gids) {
                        try {
                            if (!markNovelDeletedOnline(db, gid, isDeleteNT)) {
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    return true;
                }
            }, callback);
        }
    }

    /**
     * Single-gid form of deleteNovelsByGids. It marks one gid and, when notifyRemote is set, asks
     * the shelf manager to sync with the cloud after a successful mark. No check is made on the
     * gid here.
     */
    public void deleteNovelByGid(final long gid, final boolean notifyRemote, final boolean isDeleteNT) {
        OnTransactionFinishedListener callback = new OnTransactionFinishedListener() {
            @Override
            public void onFinished() {
                if (notifyRemote) {
                    NovelBookShelfManager mgr = NovelBookShelfManager.getInstance(NovelAppContext.getAppContext());
                    mgr.syncWithCloud();
                }
            }
        };
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    return markNovelDeletedOnline(db, gid, isDeleteNT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }, callback);
    }

    /**
     * Two paths, chosen by NovelUtility.getUid(). When it is empty, only
     * BookShelfNetApi.deleteBook is called and the local row is left alone. Otherwise the current
     * user's booktype 1 row for the gid is rewritten as booktype 2 with operatestatus "del" and
     * download_id -1. Returns true on either path even if no row matched, and false only when
     * something throws.
     */
    private boolean markNovelDeletedOnline(SQLiteDatabase db, long gid, boolean isDeleteNT) {
        String selection = SearchBoxDownloadTable.booktype.name() + " = 1 AND " +
                SearchBoxDownloadTable.gid.name() + "=? " + buildUserWhereClause();
        String[] selectionArgs = new String[]{String.valueOf(gid)};

        try {
            if (TextUtils.isEmpty(NovelUtility.getUid())) {
                BookShelfNetApi.deleteBook(gid);
            } else {
                ContentValues values = new ContentValues();
                values.put(SearchBoxDownloadTable.booktype.name(), 2);
                values.put(SearchBoxDownloadTable.uid.name(), NovelUtility.getAnonymousUid());
                values.put(SearchBoxDownloadTable.download_id.name(), -1);
                values.put(SearchBoxDownloadTable.operatestatus.name(), "del");
                // getNovelRecord reads a booktype 1 or 2 row, and operatetime is written only when
                // that row exists. isDeleteNT writes 0, otherwise the current time in
                // milliseconds; with no row, the column keeps its previous value.
                NovelRecord record = getNovelRecord(gid);
                if (record != null) {
                    if (isDeleteNT) {
                        values.put(SearchBoxDownloadTable.operatetime.name(), 0);
                    } else {
                        values.put(SearchBoxDownloadTable.operatetime.name(), System.currentTimeMillis());
                    }
                }
                NovelLog.d("NovelCloudSync", "delete novel(online to onlineNT): " + System.currentTimeMillis());
                // The selection still requires booktype 1, so a gid already moved to booktype 2 is
                // not changed again.
                db.update("searchboxdownload", values, selection, selectionArgs);
                // Keeps NovelShelfDataManager's shelf state in step with the row just moved out of
                // booktype 1.
                if (NovelShelfDataManager.getInstance().isInShelf(gid)) {
                    NovelShelfDataManager.getInstance().updateShelfState(gid, false);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every booktype 2 row of the current user as NovelRecords, including autobuy and content
     * type; an empty list when there are no rows or reading fails.
     */
    public ArrayList<NovelRecord> getOnlineNovelList() {
        ArrayList<NovelRecord> results = new ArrayList<>();
        Cursor cursor = queryOnlineCursor();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                int isNeedNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                int bookTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                int autoBuyIndex = cursor.getColumnIndex(SearchBoxDownloadTable.autobuy.name());
                int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                int viewProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                int contentTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());
                cursor.moveToFirst();
                do {
                    NovelRecord record = new NovelRecord();
                    record.setGId(cursor.getLong(idIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setNovelName(cursor.getString(novelNameIndex));
                    record.setNeedNewTime(cursor.getLong(updateTimeIndex));
                    record.setNewChapter(cursor.getString(lastCidIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setUpdateTime(cursor.getLong(updatetimeIndex));
                    record.setReadPosition(cursor.getString(readPositionIndex));
                    record.setBookSrc(cursor.getString(bookSrcIndex));
                    record.setReadTime(cursor.getLong(readTimeIndex));
                    record.setAccessTime(cursor.getLong(accessTimeIndex));
                    record.setNeedNew(cursor.getInt(isNeedNewIndex));
                    record.setType(cursor.getInt(bookTypeIndex));
                    record.setFree(cursor.getString(freeIndex));
                    record.setTxtId(cursor.getString(txtIdIndex));
                    record.setAutoBuy(cursor.getString(autoBuyIndex));
                    record.setUid(cursor.getString(uidIndex));
                    record.setOperateStatus(cursor.getString(operateStatusIndex));
                    record.setOperateTime(cursor.getLong(operateTimeIndex));
                    record.setCurrentCid(cursor.getString(currentcidIndex));
                    record.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                    record.setViewProgress(cursor.getFloat(viewProgressIndex));
                    record.setContentType(cursor.getInt(contentTypeIndex));
                    results.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppContext.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
        return results;
    }

    /**
     * Restricted to booktype 1 or 2; see queryNovelRecord.
     */
    public NovelRecord getNovelRecord(long gid) {
        return queryNovelRecord(gid, false);
    }

    /**
     * Takes the gid as a string bind argument and returns the first row of any booktype, typed by
     * queryNovelBookList.
     */
    public NovelBookBase getBookByGidString(String gidStr) {
        String where = SearchBoxDownloadTable.gid.name() + " = ? ";
        return getFirstBook(where, new String[]{gidStr});
    }

    /**
     * includeAllTypes true reads any row with booktype 0 or above, so rows with a negative
     * booktype stay hidden; false reads only booktype 1 or 2. Only the first row is used, and it
     * always becomes a NovelRecord, even for booktype 0. Returns null when no row matches or the
     * cursor is null.
     */
    public NovelRecord queryNovelRecord(long gid, boolean includeAllTypes) {
        Cursor cursor = null;
        NovelRecord novelRecord = null;
        if (includeAllTypes) {
            cursor = queryValidTypeCursorByGid(gid);
        } else {
            cursor = queryDownloadCursorByGid(gid);
        }

        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                    int typeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                    int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                    int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                    int updateBookTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                    int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                    int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                    int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                    int bookSrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                    int downloadInfoIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo.name());
                    int isReadIndex = cursor.getColumnIndex(SearchBoxDownloadTable.is_read.name());
                    int progressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                    int authorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                    int bookNeedNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                    int bookCurrentChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                    int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                    int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                    int lastCidAttrsIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastcid.name());
                    int lastChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastchapter.name());
                    int offlineUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.attachment.name());
                    int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                    int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                    int autoBuyIndex = cursor.getColumnIndex(SearchBoxDownloadTable.autobuy.name());
                    int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                    int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                    int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                    int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                    int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                    int contentTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());
                    int downloadIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.download_id.name());

                    cursor.moveToFirst();
                    int type = cursor.getInt(typeIndex);
                    novelRecord = new NovelRecord();
                    novelRecord.setGId(cursor.getLong(idIndex));
                    novelRecord.setType(type);
                    novelRecord.setUrl(cursor.getString(coverUrlIndex));
                    novelRecord.setNovelName(cursor.getString(novelNameIndex));
                    novelRecord.setNeedNewTime(cursor.getInt(updateBookTimeIndex));
                    novelRecord.setNewChapter(cursor.getString(lastCidIndex));
                    novelRecord.setUrl(cursor.getString(coverUrlIndex));
                    novelRecord.setUpdateTime(cursor.getLong(updatetimeIndex));
                    novelRecord.setBookSrc(cursor.getString(bookSrcIndex));
                    novelRecord.setReadPosition(cursor.getString(readPositionIndex));
                    novelRecord.setUnread(cursor.getInt(isReadIndex) != 1);
                    novelRecord.setViewProgress(cursor.getFloat(progressIndex));
                    novelRecord.setAuthor(cursor.getString(authorIndex));
                    novelRecord.setNeedNew(cursor.getInt(bookNeedNewIndex));
                    novelRecord.setCurrentChapter(cursor.getString(bookCurrentChapterIndex));
                    novelRecord.setReadTime(cursor.getLong(readTimeIndex));
                    novelRecord.setAccessTime(cursor.getLong(accessTimeIndex));
                    novelRecord.setDownloadInfo(cursor.getString(downloadInfoIndex));
                    novelRecord.setLastCid(cursor.getString(lastCidAttrsIndex));
                    novelRecord.setLastChapter(cursor.getString(lastChapterIndex));
                    novelRecord.setAttachment(cursor.getString(offlineUrlIndex));
                    novelRecord.setFree(cursor.getString(freeIndex));
                    novelRecord.setTxtId(cursor.getString(txtIdIndex));
                    novelRecord.setAutoBuy(cursor.getString(autoBuyIndex));
                    novelRecord.setUid(cursor.getString(uidIndex));
                    novelRecord.setOperateStatus(cursor.getString(operateStatusIndex));
                    novelRecord.setOperateTime(cursor.getLong(operateTimeIndex));
                    novelRecord.setCurrentCid(cursor.getString(currentcidIndex));
                    novelRecord.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                    novelRecord.setContentType(cursor.getInt(contentTypeIndex));
                    novelRecord.setDownloadId(cursor.getLong(downloadIdIndex));
                }
            } catch (Exception e) {
                if (NovelAppContext.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                Closeables.closeSafely(cursor);
            }
        }
        return novelRecord;
    }

    /**
     * Returns null when the book has no booktype 1 or 2 row, or when its free flag is the string
     * "1". Otherwise NovelUtility derives the status from the stored autobuy value.
     */
    public String getAccountStatusForGid(long gid) {
        NovelRecord record = getRecordByGid(gid);
        if (record == null) {
            return null;
        }

        if (TextUtils.equals(record.getFree(), "1")) {
            return null;
        }

        Context context = NovelAppContext.getAppContext();
        return NovelUtility.getAccountStatus(context, record.getAutoBuy());
    }

    /**
     * Checks synchronously for a booktype 1 or 2 row with the record's gid and returns if one
     * exists. Otherwise it inserts a booktype 2 row asynchronously with download_id -1, the
     * current anonymous uid, operatestatus "add" and the current time as operatetime.
     */
    public void insertBookIfAbsent(final NovelRecord bookInfoModel) {
        Cursor cursor = queryDownloadCursorByGid(bookInfoModel.getGId());
        try {
            // A null cursor, from a failed query, counts as no match and the insert still goes
            // ahead. The early return still passes through the finally, so the lookup cursor is
            // closed on both paths.
            if (cursor != null) {
                int count = cursor.getCount();
                if (count != 0) {
                    return;
                }
            }
            runAsyncTransaction(new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put(SearchBoxDownloadTable.bookauthor.name(), bookInfoModel.getAuthor());
                        values.put(SearchBoxDownloadTable.booknewchapter.name(), bookInfoModel.getNewChapter());
                        values.put(SearchBoxDownloadTable.bookname.name(), bookInfoModel.getNovelName());
                        values.put(SearchBoxDownloadTable.bookcoverurl.name(), bookInfoModel.getUrl());
                        values.put(SearchBoxDownloadTable.gid.name(), bookInfoModel.getGId());
                        // bookneednewtime holds the distance between response time and update
                        // time. Example: response 5000 and update 3200 give 1800, and the reverse
                        // order also gives 1800 because of Math.abs.
                        values.put(SearchBoxDownloadTable.bookneednewtime.name(), Math.abs(bookInfoModel.getResponseTime() - bookInfoModel.getUpdateTime()));
                        values.put(SearchBoxDownloadTable.bookupdatetime.name(), bookInfoModel.getUpdateTime());
                        values.put(SearchBoxDownloadTable.booksrc.name(), bookInfoModel.getBookSrc());
                        values.put(SearchBoxDownloadTable.bookreadtime.name(), bookInfoModel.getReadTime());
                        values.put(SearchBoxDownloadTable.bookaccesstime.name(), bookInfoModel.getAccessTime());
                        values.put(SearchBoxDownloadTable.booktype.name(), 2);
                        values.put(SearchBoxDownloadTable.viewprogress.name(), bookInfoModel.getViewProgress());
                        values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), bookInfoModel.getDownloadInfo());
                        values.put(SearchBoxDownloadTable.download_id.name(), -1);
                        values.put(SearchBoxDownloadTable.bookfree.name(), bookInfoModel.getFree());
                        values.put(SearchBoxDownloadTable.txtid.name(), bookInfoModel.getTxtId());
                        String anonymousUid = NovelUtility.getAnonymousUid();
                        values.put(SearchBoxDownloadTable.uid.name(), anonymousUid);
                        values.put(SearchBoxDownloadTable.operatestatus.name(), "add");
                        values.put(SearchBoxDownloadTable.operatetime.name(), System.currentTimeMillis());
                        values.put(SearchBoxDownloadTable.contenttype.name(), bookInfoModel.getContentType());
                        values.put(SearchBoxDownloadTable.bookcurrentchapter.name(), bookInfoModel.getCurrentChapter());
                        db.insert("searchboxdownload", null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }, null);
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    /**
     * Returns the download_id of the first current-user row with this gid whose booktype is 0 or 1
     * and whose download_id is 0 or more. Returns -1 when none matches or the query fails; -1 is
     * also the value the insert methods store for rows without a download.
     */
    public long getDownloadIdByGid(long gid) {
        Cursor cursor = null;
        try {
            cursor = mNovelDbHelper.getReadableDatabase().query("searchboxdownload",
                    null,
                    SearchBoxDownloadTable.gid.name() + " = ? AND "
                            + SearchBoxDownloadTable.download_id.name() + " >=0  AND ("
                            + SearchBoxDownloadTable.booktype.name() + " = 1 OR "
                            + SearchBoxDownloadTable.booktype.name() + " = 0)" + buildUserWhereClause(),
                    new String[]{String.valueOf(gid)}, null, null, null);
            // On a fresh cursor moveToNext moves to the first row, so this reads the first match.
            if (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(SearchBoxDownloadTable.download_id.name());
                long downloadId = cursor.getLong(columnIndex);
                if (NovelAppContext.DEBUG) {
                    com.baidu.android.common.logging.Log.d(TAG, "downloadid=" + downloadId + "  gid=" + gid);
                }
                return downloadId;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return -1;
    }

    /**
     * Splits the list by whether a booktype 1 or 2 row already exists for each gid. Existing ones
     * go to saveOnlineBooks, which updates them and sets booktype 1. New ones are inserted by
     * insertBookRow. The two groups are written by two separate asynchronous tasks.
     */
    public void insertOrUpdateBooks(List<NovelRecord> bookInfoList) {
        if (bookInfoList == null || bookInfoList.size() == 0) {
            return;
        }
        Cursor cursor = null;
        try {
            List<NovelRecord> onlineBooks = new ArrayList<NovelRecord>();
            final List<NovelRecord> notInsertionBooks = new ArrayList<NovelRecord>();
            for (NovelRecord record : bookInfoList) {
                // Each lookup cursor is closed inside the loop before the variable is reused for
                // the next record.
                cursor = queryDownloadCursorByGid(record.getGId());
                if (cursor == null || cursor.getCount() == 0) {
                    notInsertionBooks.add(record);
                } else {
                    onlineBooks.add(record);
                }
                Closeables.closeSafely(cursor);
            }

            // An empty list makes saveOnlineBooks return without queuing a task.
            saveOnlineBooks(onlineBooks, 1, null);

            runAsyncTransaction(new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    // Inserted with isUseLocalTime false, so each new row keeps the record's own
                    // operate time.
                    for (NovelRecord record : notInsertionBooks) {
                        insertBookRow(db, record, false);

                    }
                    return true;
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    /**
     * Inserts the record as a new booktype 1 row when no booktype 1 or 2 row has its gid.
     * Otherwise it updates that row to booktype 1 through saveOnlineBook. syncCloud also picks the
     * insert's operate time: the current time when true, the record's own time when false.
     */
    public synchronized void saveBookToShelf(final NovelRecord record, boolean notifyAfterInsert, final boolean syncCloud) {
        Cursor cursor = queryDownloadCursorByGid(record.getGId());
        try {
            final OnTransactionFinishedListener callback = new OnTransactionFinishedListener() {
                @Override
                public void onFinished() {
                    // Cloud sync runs only when syncCloud is set, the gid is not yet in
                    // NovelShelfDataManager's shelf, and the passed record itself says booktype 2.
                    // The database row's type is not consulted.
                    boolean inShelf = NovelShelfDataManager.getInstance().isInShelf(record.getGId());
                    if (syncCloud && !inShelf && record.getType() == 2) {
                        NovelBookShelfManager mgr = NovelBookShelfManager.getInstance(NovelAppContext.getAppContext());
                        mgr.syncWithCloud();
                    }
                }
            };
            if (cursor == null || cursor.getCount() == 0) {
                DbOperation dbOperation = new DbOperation() {
                    @Override
                    public boolean execute(SQLiteDatabase db) {
                        try {
                            insertBookRow(db, record, syncCloud);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                };
                // notifyAfterInsert false runs the callback at once on the caller's thread, before
                // the queued insert has happened. true defers it until the insert task has run.
                if (notifyAfterInsert) {
                    runAsyncTransaction(dbOperation, callback);
                } else {
                    runAsyncTransaction(dbOperation, null);
                    callback.onFinished();
                }
            } else {
                // For an existing row the callback always waits for the end of the update task,
                // whatever notifyAfterInsert says.
                saveOnlineBook(record, 1, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    /**
     * Writes a full booktype 1 row with download_id -1, the current anonymous uid and
     * operatestatus "add", which makes it show in getPendingDownloadRecords. bookfree is written
     * only when non-empty and otherwise keeps the column default. A failure from insertOrThrow,
     * such as a constraint conflict, is caught and only printed, so callers cannot tell that the
     * row was not added.
     */
    private void insertBookRow(SQLiteDatabase db, NovelRecord record, boolean isUseLocalTime) {
        try {
            ContentValues values = new ContentValues();
            values.put(SearchBoxDownloadTable.autobuy.name(), record.getAutoBuy());
            values.put(SearchBoxDownloadTable.bookauthor.name(), record.getAuthor());
            values.put(SearchBoxDownloadTable.booknewchapter.name(), record.getNewChapter());
            values.put(SearchBoxDownloadTable.bookcurrentchapter.name(), record.getCurrentChapter());
            values.put(SearchBoxDownloadTable.bookname.name(), record.getNovelName());
            values.put(SearchBoxDownloadTable.bookcoverurl.name(), record.getUrl());
            values.put(SearchBoxDownloadTable.gid.name(), record.getGId());
            values.put(SearchBoxDownloadTable.bookneednewtime.name(), Math.abs(record.getResponseTime() - record
                    .getUpdateTime()));
            values.put(SearchBoxDownloadTable.bookupdatetime.name(), record.getUpdateTime());
            values.put(SearchBoxDownloadTable.booksrc.name(), record.getBookSrc());
            values.put(SearchBoxDownloadTable.bookreadtime.name(), record.getReadTime());
            values.put(SearchBoxDownloadTable.bookaccesstime.name(), record.getAccessTime());
            values.put(SearchBoxDownloadTable.booktype.name(), 1);
            values.put(SearchBoxDownloadTable.contenttype.name(), record.getContentType());
            values.put(SearchBoxDownloadTable.viewprogress.name(), record.getViewProgress());
            values.put(SearchBoxDownloadTable.viewposition.name(), record.getReadPosition());
            values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), record.getDownloadInfo());
            values.put(SearchBoxDownloadTable.download_id.name(), -1);
            if (!TextUtils.isEmpty(record.getFree())) {
                values.put(SearchBoxDownloadTable.bookfree.name(), record.getFree());
            }
            values.put(SearchBoxDownloadTable.txtid.name(), record.getTxtId());
            String anonymousUid = NovelUtility.getAnonymousUid();
            values.put(SearchBoxDownloadTable.uid.name(), anonymousUid);
            values.put(SearchBoxDownloadTable.operatestatus.name(), "add");
            // isUseLocalTime true stamps the current time; false keeps the record's operate time
            // unchanged.
            if (!isUseLocalTime) {
                values.put(SearchBoxDownloadTable.operatetime.name(), record.getOperateTime());
            } else {
                values.put(SearchBoxDownloadTable.operatetime.name(), System.currentTimeMillis());
            }
            values.put(SearchBoxDownloadTable.currentcid.name(), record.getCurrentCid());
            values.put(SearchBoxDownloadTable.chapterprogress.name(), record.getViewProgress());
            values.put(SearchBoxDownloadTable.bookneednew.name(), record.getNeedNew());
            values.put("extra1", record.getExtra1());
            db.insertOrThrow("searchboxdownload", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All booktype 0 and 1 rows for this gid and user, each as a NovelRecord; an empty list when
     * there are none or reading fails.
     */
    public ArrayList<NovelRecord> getBooksByGid(long gid) {
        ArrayList<NovelRecord> bookList = new ArrayList<NovelRecord>();
        Cursor cursor = queryBookCursorByGid(gid);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                    int typeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                    int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                    int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                    int updateBookTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                    int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                    int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                    int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                    int bookSrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                    int downloadInfoIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo.name());
                    int isReadIndex = cursor.getColumnIndex(SearchBoxDownloadTable.is_read.name());
                    int progressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                    int authorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                    int bookNeedNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                    int bookCurrentChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                    int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                    int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                    int lastCidAttrsIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastcid.name());
                    int lastChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastchapter.name());
                    int offlineUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.attachment.name());
                    int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                    int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                    int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                    int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                    int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                    int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                    int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());

                    cursor.moveToFirst();
                    do {
                        int type = cursor.getInt(typeIndex);
                        NovelRecord novelRecord;
                        novelRecord = new NovelRecord();
                        novelRecord.setGId(cursor.getLong(idIndex));
                        novelRecord.setType(type);
                        novelRecord.setUrl(cursor.getString(coverUrlIndex));
                        novelRecord.setNovelName(cursor.getString(novelNameIndex));
                        novelRecord.setNeedNewTime(cursor.getInt(updateBookTimeIndex));
                        novelRecord.setNewChapter(cursor.getString(lastCidIndex));
                        novelRecord.setUrl(cursor.getString(coverUrlIndex));
                        novelRecord.setUpdateTime(cursor.getLong(updatetimeIndex));
                        novelRecord.setBookSrc(cursor.getString(bookSrcIndex));
                        novelRecord.setReadPosition(cursor.getString(readPositionIndex));
                        novelRecord.setUnread(cursor.getInt(isReadIndex) != 1);
                        novelRecord.setViewProgress(cursor.getFloat(progressIndex));
                        novelRecord.setAuthor(cursor.getString(authorIndex));
                        novelRecord.setNeedNew(cursor.getInt(bookNeedNewIndex));
                        novelRecord.setCurrentChapter(cursor.getString(bookCurrentChapterIndex));
                        novelRecord.setReadTime(cursor.getLong(readTimeIndex));
                        novelRecord.setAccessTime(cursor.getLong(accessTimeIndex));
                        novelRecord.setDownloadInfo(cursor.getString(downloadInfoIndex));
                        novelRecord.setLastCid(cursor.getString(lastCidAttrsIndex));
                        novelRecord.setLastChapter(cursor.getString(lastChapterIndex));
                        novelRecord.setAttachment(cursor.getString(offlineUrlIndex));
                        novelRecord.setFree(cursor.getString(freeIndex));
                        novelRecord.setTxtId(cursor.getString(txtIdIndex));
                        novelRecord.setUid(cursor.getString(uidIndex));
                        novelRecord.setOperateStatus(cursor.getString(operateStatusIndex));
                        novelRecord.setOperateTime(cursor.getLong(operateTimeIndex));
                        novelRecord.setCurrentCid(cursor.getString(currentcidIndex));
                        novelRecord.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                        bookList.add(novelRecord);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                if (NovelAppContext.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                Closeables.closeSafely(cursor);
            }
        }
        return bookList;
    }

    /**
     * Rows of booktype 0, 1, 4 or 5 with gid above 0 for the current user. The caller closes the
     * cursor, which is null after an SQLException.
     */
    public Cursor queryDownloadableCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.booktype.name() + " in ( 0,1,4,5) AND "
                    + SearchBoxDownloadTable.gid.name()
                    + " > 0"
                    + buildUserWhereClause(), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Unlike most writers in this class, this runs synchronously on the caller's thread and lets
     * exceptions reach the caller. It matches every booktype for the gid within the user filter.
     */
    public void updateNeedNew(long gid, int needNew) {
        String where = SearchBoxDownloadTable.gid.name() + "=? " + buildUserWhereClause();
        String[] bindArgs = new String[]{String.valueOf(gid)};
        SQLiteDatabase db = mNovelDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SearchBoxDownloadTable.bookneednew.name(), needNew);
        db.update("searchboxdownload", values, where, bindArgs);
    }

    /**
     * Turns every row with this gid back into booktype 1 with download_id -1 and clears
     * attachment, lastcid and lastchapter. There is no user or type filter, so rows of other users
     * and types with the same gid change too. Afterwards the row appears in
     * getPendingDownloadRecords rather than getCompletedDownloadRecords.
     */
    public void resetDownloadState(long gid) {
        final String where = SearchBoxDownloadTable.gid.name() + "=?";
        final String[] bindArgs = new String[]{String.valueOf(gid)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(SearchBoxDownloadTable.booktype.name(), 1);
                    values.put(SearchBoxDownloadTable.download_id.name(), -1);
                    values.put(SearchBoxDownloadTable.attachment.name(), "");
                    values.put(SearchBoxDownloadTable.lastcid.name(), "");
                    values.put(SearchBoxDownloadTable.lastchapter.name(), "");
                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * True only when a local booktype 0 row, or a booktype 1 row with download_id of at least 0,
     * exists and the provider still lists that download as visible, not deleted and not status
     * 200.
     */
    public boolean hasDownloadRecord(long gid) {
        BookStatusRecord bookStatusRecord = getDownloadRecord(gid);
        if (isDownloadPendingInProvider(bookStatusRecord)) {
            return true;
        }
        return false;
    }

    /**
     * Never returns null. When the query fails or nothing matches, a fresh BookStatusRecord with
     * default fields is returned. Only the first booktype 0 row, or booktype 1 row with
     * download_id of at least 0, is read.
     */
    public BookStatusRecord getDownloadRecord(long gid) {
        BookStatusRecord bookStatusRecord = new BookStatusRecord();
        Cursor cursor = queryDownloadRecordByGid(gid);
        if (cursor == null) {
            return bookStatusRecord;
        }
        try {
            if (cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int typeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                int updateBookTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                int isReadIndex = cursor.getColumnIndex(SearchBoxDownloadTable.is_read.name());
                int progressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                int authorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                int lastCidAttrsIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastcid.name());
                int lastChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastchapter.name());
                int downloadIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.download_id.name());
                int offlineUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.attachment.name());
                int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                cursor.moveToFirst();
                bookStatusRecord.setGId(cursor.getLong(idIndex));
                bookStatusRecord.setType(cursor.getInt(typeIndex));
                bookStatusRecord.setUrl(cursor.getString(coverUrlIndex));
                bookStatusRecord.setNovelName(cursor.getString(novelNameIndex));
                bookStatusRecord.setNeedNewTime(cursor.getInt(updateBookTimeIndex));
                bookStatusRecord.setNewChapter(cursor.getString(lastCidIndex));
                bookStatusRecord.setUpdateTime(cursor.getLong(updatetimeIndex));
                bookStatusRecord.setReadPosition(cursor.getString(readPositionIndex));
                bookStatusRecord.setUnread(cursor.getInt(isReadIndex) != 1);
                bookStatusRecord.setViewProgress(cursor.getFloat(progressIndex));
                bookStatusRecord.setAuthor(cursor.getString(authorIndex));
                bookStatusRecord.setReadTime(cursor.getLong(readTimeIndex));
                bookStatusRecord.setAccessTime(cursor.getLong(accessTimeIndex));
                bookStatusRecord.setLastCid(cursor.getString(lastCidAttrsIndex));
                bookStatusRecord.setLastChapter(cursor.getString(lastChapterIndex));
                bookStatusRecord.setDownloadId(cursor.getLong(downloadIdIndex));
                bookStatusRecord.setAttachment(cursor.getString(offlineUrlIndex));
                bookStatusRecord.setFree(cursor.getString(freeIndex));
                bookStatusRecord.setTxtId(cursor.getString(txtIdIndex));
                bookStatusRecord.setUid(cursor.getString(uidIndex));
                bookStatusRecord.setOperateStatus(cursor.getString(operateStatusIndex));
                bookStatusRecord.setOperateTime(cursor.getLong(operateTimeIndex));
                bookStatusRecord.setCurrentCid(cursor.getString(currentcidIndex));
                bookStatusRecord.setChapterProgress(cursor.getFloat(chapterProgressIndex));
            }
        } catch (Exception e) {
            if (NovelAppContext.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
        return bookStatusRecord;
    }

    // True when the provider still holds a visible, not yet successful download for the record
    public boolean isDownloadPendingInProvider(BookStatusRecord bookStatusRecord) {
        if (bookStatusRecord == null) {
            return false;
        }
        // Records without a positive gid, or with a negative download id such as the -1 stored by
        // the insert methods, return false without querying the provider.
        if (bookStatusRecord.getGId() <= 0 || bookStatusRecord.getDownloadId() < 0) {
            return false;
        }
        final String where = "_id= ? AND status!= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
        final String[] bindArgs = {
                String.valueOf(bookStatusRecord.getDownloadId()),
                String.valueOf(200),
                String.valueOf(1),
                String.valueOf(1)
        };
        Cursor cursor = null;
        try {
            cursor = mResolver
                    .getContentResolve()
                    .query(Downloads.Impl.CONTENT_URI,
                            PROJECTIONS_FILTER_BY_TYPE,
                            where,
                            bindArgs,
                            null);
            // Any matching row counts; none of the projection columns are read.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return false;
    }

    /**
     * Existence is checked by txtid among booktype 4 and 5 rows, not by gid. A new row takes the
     * record's own booktype and operate time, plus download_id -1, the anonymous uid and
     * operatestatus "add".
     */
    public void insertOnlineBookIfAbsent(final NovelRecord bookInfoModel) {
        Cursor cursor = queryCursorByTxtId(bookInfoModel.getTxtId());
        try {
            if (cursor != null) {
                int count = cursor.getCount();
                if (count != 0) {
                    return;
                }
            }
            runAsyncTransaction(new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put(SearchBoxDownloadTable.bookauthor.name(), bookInfoModel.getAuthor());
                        values.put(SearchBoxDownloadTable.booknewchapter.name(), bookInfoModel.getNewChapter());
                        values.put(SearchBoxDownloadTable.bookname.name(), bookInfoModel.getNovelName());
                        values.put(SearchBoxDownloadTable.bookcoverurl.name(), bookInfoModel.getUrl());
                        values.put(SearchBoxDownloadTable.gid.name(), bookInfoModel.getGId());
                        values.put(SearchBoxDownloadTable.bookneednewtime.name(), Math.abs(bookInfoModel.getResponseTime() - bookInfoModel.getUpdateTime()));
                        values.put(SearchBoxDownloadTable.bookupdatetime.name(), bookInfoModel.getUpdateTime());
                        values.put(SearchBoxDownloadTable.booksrc.name(), bookInfoModel.getBookSrc());
                        values.put(SearchBoxDownloadTable.bookreadtime.name(), bookInfoModel.getReadTime());
                        values.put(SearchBoxDownloadTable.bookaccesstime.name(), bookInfoModel.getAccessTime());
                        values.put(SearchBoxDownloadTable.booktype.name(), bookInfoModel.getType());
                        values.put(SearchBoxDownloadTable.viewprogress.name(), bookInfoModel.getViewProgress());
                        values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), bookInfoModel.getDownloadInfo());
                        values.put(SearchBoxDownloadTable.download_id.name(), -1);
                        values.put(SearchBoxDownloadTable.bookfree.name(), bookInfoModel.getFree());
                        values.put(SearchBoxDownloadTable.txtid.name(), bookInfoModel.getTxtId());
                        values.put(SearchBoxDownloadTable.uid.name(), NovelUtility.getAnonymousUid());
                        values.put(SearchBoxDownloadTable.operatestatus.name(), "add");
                        values.put(SearchBoxDownloadTable.operatetime.name(), bookInfoModel.getOperateTime());
                        values.put(SearchBoxDownloadTable.currentcid.name(), bookInfoModel.getCurrentCid());
                        values.put(SearchBoxDownloadTable.chapterprogress.name(), bookInfoModel.getViewProgress());
                        db.insert("searchboxdownload", null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }, null);
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    /**
     * Same check and asynchronous insert as insertOnlineBookIfAbsent, but the new row carries
     * operatestatus "del".
     */
    public void insertDeletedBookIfAbsent(final NovelRecord record) {
        Cursor cursor = queryCursorByTxtId(record.getTxtId());
        try {
            if (cursor != null) {
                int count = cursor.getCount();
                if (count != 0) {
                    return;
                }
            }
            runAsyncTransaction(new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put(SearchBoxDownloadTable.bookauthor.name(), record.getAuthor());
                        values.put(SearchBoxDownloadTable.booknewchapter.name(), record.getNewChapter());
                        values.put(SearchBoxDownloadTable.bookname.name(), record.getNovelName());
                        values.put(SearchBoxDownloadTable.bookcoverurl.name(), record.getUrl());
                        values.put(SearchBoxDownloadTable.gid.name(), record.getGId());
                        values.put(SearchBoxDownloadTable.bookneednewtime.name(), Math.abs(record.getResponseTime() - record.getUpdateTime()));
                        values.put(SearchBoxDownloadTable.bookupdatetime.name(), record.getUpdateTime());
                        values.put(SearchBoxDownloadTable.booksrc.name(), record.getBookSrc());
                        values.put(SearchBoxDownloadTable.bookreadtime.name(), record.getReadTime());
                        values.put(SearchBoxDownloadTable.bookaccesstime.name(), record.getAccessTime());
                        values.put(SearchBoxDownloadTable.booktype.name(), record.getType());
                        values.put(SearchBoxDownloadTable.viewprogress.name(), record.getViewProgress());
                        values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), record.getDownloadInfo());
                        values.put(SearchBoxDownloadTable.download_id.name(), -1);
                        values.put(SearchBoxDownloadTable.bookfree.name(), record.getFree());
                        values.put(SearchBoxDownloadTable.txtid.name(), record.getTxtId());
                        values.put(SearchBoxDownloadTable.uid.name(), NovelUtility.getAnonymousUid());
                        values.put(SearchBoxDownloadTable.operatestatus.name(), "del");
                        values.put(SearchBoxDownloadTable.operatetime.name(), record.getOperateTime());
                        values.put(SearchBoxDownloadTable.currentcid.name(), record.getCurrentCid());
                        values.put(SearchBoxDownloadTable.chapterprogress.name(), record.getViewProgress());
                        db.insert("searchboxdownload", null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }, null);
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    /**
     * Deletes the current user's rows matching any of the gids, of every booktype. Null or empty
     * input does nothing, which also keeps buildGidWhereClause from producing an empty "()".
     */
    public void deleteByGids(long... gids) {
        if (gids != null && gids.length != 0) {
            // Placeholders and arguments line up by position: buildGidWhereClause emits one ? per
            // gid in order, and toStringArray converts the gids in the same order.
            final String where = buildGidWhereClause(gids) + buildUserWhereClause();
            final String[] bindArgs = toStringArray(gids);
            runAsyncTransaction(new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    try {
                        db.delete("searchboxdownload", where, bindArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }, null);
        }
    }

    /**
     * Updates only the current user's booktype 2 row for the gid. Null or empty strings leave the
     * view progress, position and chapter columns unchanged. Read time, is_read, chapter progress
     * and current cid are always written.
     */
    public void updateBookReadProgress(int bookType, final String viewProgress, final String readPosition, final String bookCurrentChapter, final long gid,
            final float chapterProgress, final String currentCid) {
        final String where = SearchBoxDownloadTable.booktype.name() + " = 2 AND " + SearchBoxDownloadTable.gid.name()
                + "=? " + buildUserWhereClause();
        final String[] bindArgs = new String[]{String.valueOf(gid)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(viewProgress)) {
                        values.put(SearchBoxDownloadTable.viewprogress.name(), viewProgress);
                    }
                    if (!TextUtils.isEmpty(readPosition)) {
                        values.put(SearchBoxDownloadTable.viewposition.name(), readPosition);
                    }
                    if (!TextUtils.isEmpty(bookCurrentChapter)) {
                        values.put(SearchBoxDownloadTable.bookcurrentchapter.name(), bookCurrentChapter);
                    }

                    values.put(SearchBoxDownloadTable.bookreadtime.name(), System.currentTimeMillis());
                    values.put(SearchBoxDownloadTable.is_read.name(), 0);
                    values.put(SearchBoxDownloadTable.chapterprogress.name(), chapterProgress);
                    values.put(SearchBoxDownloadTable.currentcid.name(), currentCid);
                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    NovelLog.logError(TAG);
                }
                return true;
            }
        }, null);
    }

    /**
     * Booktype 1 counterpart of updateBookReadProgress, writing the same columns under the same
     * rules.
     */
    public void updateLocalProgress(int bookType, final String viewProgress, final String readPosition, final String bookCurrentChapter, final long gid,
            final int needNew, final float chapterProgress, final String currentCid) {
        final String where = SearchBoxDownloadTable.booktype.name() + " = 1 AND " + SearchBoxDownloadTable.gid.name()
                + "=? " + buildUserWhereClause();
        final String[] bindArgs = new String[]{String.valueOf(gid)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(viewProgress)) {
                        values.put(SearchBoxDownloadTable.viewprogress.name(), viewProgress);
                    }
                    if (!TextUtils.isEmpty(readPosition)) {
                        values.put(SearchBoxDownloadTable.viewposition.name(), readPosition);
                    }
                    if (!TextUtils.isEmpty(bookCurrentChapter)) {
                        values.put(SearchBoxDownloadTable.bookcurrentchapter.name(), bookCurrentChapter);
                    }
                    values.put(SearchBoxDownloadTable.chapterprogress.name(), chapterProgress);
                    values.put(SearchBoxDownloadTable.currentcid.name(), currentCid);
                    values.put(SearchBoxDownloadTable.bookreadtime.name(), System.currentTimeMillis());
                    values.put(SearchBoxDownloadTable.is_read.name(), 0);
                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    NovelLog.logError(TAG);
                }
                return true;
            }
        }, null);
    }

    /**
     * Matches the current user's booktype 4 or 5 rows by txtid; chapter progress and current cid
     * are not written here.
     */
    public void updateLocalProgressByTxtId(final String viewProgress, final String readPosition, final String bookCurrentChapter, final String txtId) {
        final String where = SearchBoxDownloadTable.txtid.name() + "=?  AND (" + SearchBoxDownloadTable.booktype.name()
                + " = 4 OR " + SearchBoxDownloadTable.booktype.name() + " = 5)"
                + buildUserWhereClause();
        final String[] bindArgs = new String[]{txtId};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(viewProgress)) {
                        values.put(SearchBoxDownloadTable.viewprogress.name(), viewProgress);
                    }
                    if (!TextUtils.isEmpty(readPosition)) {
                        values.put(SearchBoxDownloadTable.viewposition.name(), readPosition);
                    }
                    if (!TextUtils.isEmpty(bookCurrentChapter)) {
                        values.put(SearchBoxDownloadTable.bookcurrentchapter.name(), bookCurrentChapter);
                    }
                    values.put(SearchBoxDownloadTable.bookreadtime.name(), System.currentTimeMillis());
                    values.put(SearchBoxDownloadTable.is_read.name(), 0);
                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Booktype 0 and 1 rows for the gid, used as the source for getBooksByGid. The caller closes
     * the cursor.
     */
    public Cursor queryBookCursorByGid(long gid) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.booktype.name()
                    + " in ( 0,1) AND "
                    + SearchBoxDownloadTable.gid.name() + " = ?" + buildUserWhereClause(), new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns an empty string when no row is found. The cursor comes from queryOfflineCursor and
     * is closed here.
     */
    public synchronized String getExtraInfo(long gid) {
        Cursor cursor = null;
        String extraInfo = "";
        try {
            cursor = queryOfflineCursor(gid);
            if (cursor != null && cursor.moveToFirst()) {
                // Cursor.getString gives null for a NULL column, so the result can be null even
                // though it starts as the empty string.
                extraInfo = cursor.getString(cursor.getColumnIndex("extra_info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return extraInfo;
    }

    /**
     * Keeps each id at the same index, so the strings match the placeholders that the where-clause
     * builders emit in order.
     */
    private static String[] toStringArray(long[] values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = Long.toString(values[i]);
        }
        return strings;
    }

    /**
     * Example: gids {11, 12} give "((gid = ? )OR (gid = ? ))". An empty array would give "()", so
     * callers must pass at least one gid.
     */
    private static String buildGidWhereClause(long[] gids) {
        StringBuilder buf = new StringBuilder();
        buf.append("(");
        int size = gids.length;
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buf.append("OR ");
            }
            buf.append("(");
            buf.append(SearchBoxDownloadTable.gid.name());
            buf.append(" = ? ");
            buf.append(")");
        }
        buf.append(")");
        if (NovelAppContext.DEBUG) {
            com.baidu.android.common.logging.Log.i(TAG, "getWhereClauseForgIds " + buf.toString());
        }
        return buf.toString();
    }

    /**
     * Updates only the current user's booktype 0 row for the gid. Each field is written only when
     * it holds a set value: a non-null new chapter, positive times and progress, and a need-new
     * value other than -1. uid is always written, even when the record's uid is null.
     */
    public void updateBookFields(final NovelRecord record) {
        final String where = SearchBoxDownloadTable.gid.name() + "=? AND "
                + SearchBoxDownloadTable.booktype.name() + " = ? " + buildUserWhereClause();
        final String[] bindArgs = new String[]{String.valueOf(record.getGId()), String.valueOf(0)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    if (record.getNewChapter() != null) {
                        values.put(SearchBoxDownloadTable.booknewchapter.name(), record.getNewChapter());
                    }
                    if (record.getReadTime() > 0) {
                        values.put(SearchBoxDownloadTable.bookreadtime.name(), record.getReadTime());
                    }
                    if (record.getViewProgress() > 0) {
                        values.put(SearchBoxDownloadTable.viewprogress.name(), record.getViewProgress());
                    }
                    if (record.getAccessTime() > 0) {
                        values.put(SearchBoxDownloadTable.bookaccesstime.name(), record.getAccessTime());
                    }
                    if (record.getNeedNew() != -1) {
                        values.put(SearchBoxDownloadTable.bookneednew.name(), record.getNeedNew());
                    }
                    // neednewtime needs both times to be positive. Example: update 3000 and
                    // response 3500 give 500.
                    if (record.getUpdateTime() > 0 && record.getResponseTime() > 0) {
                        long updateTime = Math.abs(record.getResponseTime() - record.getUpdateTime());
                        values.put(SearchBoxDownloadTable.bookneednewtime.name(), updateTime);
                    }
                    if (record.getUpdateTime() > 0) {
                        values.put(SearchBoxDownloadTable.bookupdatetime.name(), record.getUpdateTime());
                    }
                    String uid = record.getUid();
                    values.put(SearchBoxDownloadTable.uid.name(), uid);

                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Updates the existing row and forces booktype 1; nothing is inserted when the gid has no row.
     */
    public void updateBookOnShelf(final NovelRecord record) {
        saveBookWithType(record, 1, null);
    }

    /**
     * One asynchronous task updates every record in list order through updateBookRow. A null or
     * empty list returns without queuing a task or calling the listener.
     */
    public void saveBooks(final List<NovelRecord> bookList, final int bookType, final OnTransactionFinishedListener listener) {
        if (bookList == null || bookList.size() == 0) {
            return;
        }
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                for (NovelRecord record : bookList) {
                    updateBookRow(db, record, bookType);
                }
                return true;
            }
        }, listener);
    }

    /**
     * Single-record form of saveBooks.
     */
    public void saveBookWithType(final NovelRecord novelRecord, final int bookType, final OnTransactionFinishedListener listener) {
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                updateBookRow(db, novelRecord, bookType);
                return true;
            }
        }, listener);
    }

    /**
     * Matches the gid within the user filter, of any booktype. bookType -1 leaves whatever
     * buildBookContentValues chose for booktype, which is the record's own type when above 0.
     * contenttype is always written and operatestatus becomes "add". Exceptions are caught here,
     * so the caller's task still returns true.
     */
    private void updateBookRow(SQLiteDatabase db, NovelRecord novelRecord, int bookType) {
        String whereClause = SearchBoxDownloadTable.gid.name() + "=?" + buildUserWhereClause();
        String[] whereArgs = new String[]{String.valueOf(novelRecord.getGId())};
        try {
            ContentValues contentValues = buildBookContentValues(novelRecord);
            boolean validType = bookType != -1;
            if (validType) {
                contentValues.put(SearchBoxDownloadTable.booktype.name(), bookType);
            }
            if (!TextUtils.isEmpty(novelRecord.getDownloadInfo())) {
                contentValues.put(SearchBoxDownloadTable.bookdownloadinfo.name(), novelRecord.getDownloadInfo());
            }
            if (novelRecord.getUpdateTime() != 0) {
                contentValues.put(SearchBoxDownloadTable.bookupdatetime.name(), novelRecord.getUpdateTime());
            }

            contentValues.put(SearchBoxDownloadTable.contenttype.name(), novelRecord.getContentType());
            contentValues.put(SearchBoxDownloadTable.operatestatus.name(), "add");

            db.update("searchboxdownload", contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins a provider entry to its book row. download_id must equal the provider _id and be at
     * least 0, booktype must be 0 or 1, and the row must belong to the current user.
     */
    private Cursor queryDownloadRecordCursor(long downloadId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.query(
                    "searchboxdownload",
                    null,
                    SearchBoxDownloadTable.download_id.name() + " = ? AND "
                            + SearchBoxDownloadTable.download_id.name() + " >=0  AND ("
                            + SearchBoxDownloadTable.booktype.name() + " = 1 OR "
                            + SearchBoxDownloadTable.booktype.name() + " = 0)" + buildUserWhereClause(),
                    new String[]{String.valueOf(downloadId)},
                    null, null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Every booktype for this gid within the user filter; getExtraInfo and getOfflineInfo read
     * this cursor and close it.
     */
    public Cursor queryOfflineCursor(long gid) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.query("searchboxdownload",
                    null,
                    SearchBoxDownloadTable.gid.name() + " = ?" + buildUserWhereClause(),
                    new String[]{String.valueOf(gid)}, null,  null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Any non-negative booktype; rows with a negative booktype are excluded.
     */
    public Cursor queryValidTypeCursorByGid(long gid) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.gid.name() + " = ? AND "
                    + SearchBoxDownloadTable.booktype.name() + " >=0 " + buildUserWhereClause(),
                    new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Removes every download tied to the book: first each id in the record's underscore-separated
     * download id list, each parsed by NovelUtility.safeToLong, then the record's own download id.
     * Example: "12_15" gives downloads 12 and 15.
     */
    public void deleteOfflineBooks(boolean deleteFile, long gid) {
        BookStatusRecord bookStatusRecord = getDownloadRecord(gid);
        if (bookStatusRecord == null) {
            return;
        }
        String downloadIds = bookStatusRecord.getDownloadIds();
        if (!TextUtils.isEmpty(downloadIds)) {
            String[] ids = downloadIds.split("_");
            long[] idsLong = new long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                idsLong[i] = NovelUtility.safeToLong(ids[i]);
            }
            if (idsLong.length > 0) {
                deleteDownloadForOffline(deleteFile, idsLong);
            }
        }
        deleteDownloadForOffline(deleteFile, bookStatusRecord.getDownloadId());
    }

    /**
     * Same steps as deleteDownloadFiles, except a null provider cursor is tolerated and leaves the
     * file list empty. The book table is not touched.
     */
    public void deleteDownloadForOffline(boolean deleteFile, long... downloadIds) {
        if (downloadIds == null || downloadIds.length == 0) {
            return;
        }
        Cursor cursor = null;
        try {
            ArrayList<String> fileNames = new ArrayList<>();
            if (deleteFile) {
                StringBuilder selection = new StringBuilder();
                selection.append("(");
                for (int i = 0; i < downloadIds.length; i++) {
                    if (i > 0) {
                        selection.append("OR ");
                    }
                    selection.append("_id");
                    selection.append(" = ? ");
                }
                selection.append(")");
                String[] selectionArgs = new String[downloadIds.length];
                for (int i = 0; i < downloadIds.length; i++) {
                    selectionArgs[i] = Long.toString(downloadIds[i]);

                }
                cursor = mResolver.getContentResolve().query(Downloads.Impl.CONTENT_URI, new String[]{"_data"}, selection.toString(), selectionArgs, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        fileNames.add(cursor.getString(cursor.getInt(columnIndex)));
                        cursor.moveToNext();
                    }
                }
            }
            mDownloadManager.remove(downloadIds);
            if (deleteFile) {
                for (int i = 0; i < fileNames.size(); i++) {
                    String filePath = fileNames.get(i);
                    if (filePath != null) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            if (!file.delete()) {
                                if (NovelAppContext.DEBUG) {
                                    Log.v(TAG, "delete file failed");
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    /**
     * Reads booktype 0, 1 and 2 rows of the current user into partial NovelRecords for cloud sync,
     * including extra1.
     */
    public ArrayList<NovelRecord> getLocalBookListForSync() {
        ArrayList<NovelRecord> bookList = new ArrayList<NovelRecord>();
        Cursor cursor = queryCloudSyncCursor();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                    int typeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                    int authorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                    int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                    int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                    int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                    int contentTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());
                    int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                    int currentCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                    int curChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                    int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                    int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                    int viewProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                    int needNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                    int extra1Index = cursor.getColumnIndex("extra1");
                    cursor.moveToFirst();
                    do {
                        NovelRecord record = new NovelRecord();
                        record.setGId(cursor.getLong(idIndex));
                        record.setType(cursor.getInt(typeIndex));
                        record.setAuthor(cursor.getString(authorIndex));
                        record.setNewChapter(cursor.getString(lastCidIndex));
                        record.setUpdateTime(cursor.getLong(updatetimeIndex));
                        record.setNovelName(cursor.getString(novelNameIndex));
                        record.setContentType(cursor.getInt(contentTypeIndex));
                        record.setUrl(cursor.getString(coverUrlIndex));
                        record.setCurrentCid(cursor.getString(currentCidIndex));
                        record.setCurrentChapter(cursor.getString(curChapterIndex));
                        record.setReadTime(cursor.getLong(readTimeIndex));
                        record.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                        record.setViewProgress(cursor.getFloat(viewProgressIndex));
                        record.setNeedNew(cursor.getInt(needNewIndex));
                        record.setExtra1(cursor.getString(extra1Index));
                        bookList.add(record);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                if (NovelAppContext.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                Closeables.closeSafely(cursor);
            }
        }
        return bookList;
    }

    /**
     * Builds the cloud sync list from the same rows. booktype 1 rows always go in. booktype 2 rows
     * go in only when operatestatus is "del" and NovelShelfDataManager does not list the gid.
     * booktype 0 rows never go in. Example: a booktype 2 row marked "del" by
     * markNovelDeletedOnline is sent unless its gid is still on the shelf.
     */
    public ArrayList<NovelRecord> getBooksForCloudSync() {
        ArrayList<NovelRecord> onlineModelList = new ArrayList<NovelRecord>();
        Cursor cursor = queryCloudSyncCursor();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                    int typeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                    int currentCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                    int curChapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                    int readPosIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                    int needNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                    int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                    int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                    int viewProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                    int operationIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                    int optTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                    cursor.moveToFirst();
                    do {
                        NovelRecord model = new NovelRecord();
                        model.setGId(cursor.getLong(idIndex));
                        model.setType(cursor.getInt(typeIndex));
                        model.setCurrentCid(cursor.getString(currentCidIndex));
                        model.setCurrentChapter(cursor.getString(curChapterIndex));
                        model.setReadPosition(cursor.getString(readPosIndex));
                        model.setNeedNew(cursor.getInt(needNewIndex));
                        model.setReadTime(cursor.getLong(readTimeIndex));
                        model.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                        model.setViewProgress(cursor.getFloat(viewProgressIndex));
                        model.setOperateStatus(cursor.getString(operationIndex));
                        model.setOperateTime(cursor.getLong(optTimeIndex));
                        if (model.getType() == 1
                                || (model.getType() == 2
                                && TextUtils.equals(model.getOperateStatus(), "del")
                                && !NovelShelfDataManager.getInstance().isInShelf(model.getGId()))) {
                            onlineModelList.add(model);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                if (NovelAppContext.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                Closeables.closeSafely(cursor);
            }
        }
        return onlineModelList;
    }

    /**
     * Full NovelRecords for every booktype 1 row of the current user.
     */
    public ArrayList<NovelRecord> getOnShelfBooks() {
        ArrayList<NovelRecord> results = new ArrayList<>();
        Cursor cursor = queryBooksForSyncCursor();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int coverUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                int novelNameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                int lastCidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                int updatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                int readPositionIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                int readTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                int accessTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                int isNeedNewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                int bookTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                int freeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                int txtIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                int autoBuyIndex = cursor.getColumnIndex(SearchBoxDownloadTable.autobuy.name());
                int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                int operateStatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                int viewProgressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                int contentTypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());
                cursor.moveToFirst();
                do {
                    NovelRecord record = new NovelRecord();
                    record.setGId(cursor.getLong(idIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setNovelName(cursor.getString(novelNameIndex));
                    record.setNeedNewTime(cursor.getLong(updateTimeIndex));
                    record.setNewChapter(cursor.getString(lastCidIndex));
                    record.setUrl(cursor.getString(coverUrlIndex));
                    record.setUpdateTime(cursor.getLong(updatetimeIndex));
                    record.setReadPosition(cursor.getString(readPositionIndex));
                    record.setBookSrc(cursor.getString(bookSrcIndex));
                    record.setReadTime(cursor.getLong(readTimeIndex));
                    record.setAccessTime(cursor.getLong(accessTimeIndex));
                    record.setNeedNew(cursor.getInt(isNeedNewIndex));
                    record.setType(cursor.getInt(bookTypeIndex));
                    record.setFree(cursor.getString(freeIndex));
                    record.setTxtId(cursor.getString(txtIdIndex));
                    record.setAutoBuy(cursor.getString(autoBuyIndex));
                    record.setUid(cursor.getString(uidIndex));
                    record.setOperateStatus(cursor.getString(operateStatusIndex));
                    record.setOperateTime(cursor.getLong(operateTimeIndex));
                    record.setCurrentCid(cursor.getString(currentcidIndex));
                    record.setChapterProgress(cursor.getFloat(chapterProgressIndex));
                    record.setViewProgress(cursor.getFloat(viewProgressIndex));
                    record.setContentType(cursor.getInt(contentTypeIndex));
                    results.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppContext.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
        return results;
    }

    // Brings back rows whose book type was shifted below zero by adding 100 to it again
    public void restoreNegativeBookType(Long id) {
        try {
            // The SQL is concatenated, not bound, and runs synchronously. Example: called with id
            // 42, a row with gid 42 and booktype -99 becomes booktype 1. A null id appends "null",
            // and gid = null is never true in SQL, so nothing changes.
            mNovelDbHelper.getWritableDatabase().execSQL(
                    new StringBuffer()
                            .append("UPDATE ")
                            .append("searchboxdownload")
                            .append(" SET ")
                            .append(SearchBoxDownloadTable.booktype)
                            .append(" = ")
                            .append(SearchBoxDownloadTable.booktype)
                            .append(" + ").append(100)
                            .append(" WHERE ")
                            .append(SearchBoxDownloadTable.booktype)
                            .append(" < 0 AND ")
                            .append(SearchBoxDownloadTable.gid)
                            .append(" = ").append(id)
                            .toString());
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
        }
    }

    /**
     * One asynchronous task. First, for each current-user row with a listed download_id and
     * booktype 1, it asks ReaderManager to clean cached content for that gid. Then it deletes
     * every row with those download ids. The delete sits in the finally block, so it runs even
     * when the cache-cleaning query fails.
     */
    public void delete(final long... downloadIds) {
        if (downloadIds == null || downloadIds.length == 0) {
            return;
        }
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                Cursor cr = null;
                try {
                    cr = db.query("searchboxdownload", null,
                            buildDownloadIdWhereClause(downloadIds) + buildUserWhereClause() ,
                            toStringArray(downloadIds), null, null, null);
                    if (cr != null) {
                        cr.moveToFirst();
                        while (!cr.isAfterLast()) {
                            long gid = cr.getLong(cr.getColumnIndex(SearchBoxDownloadTable.gid.name()));
                            int type = cr.getInt(cr.getColumnIndex(SearchBoxDownloadTable.booktype.name()));
                            // Rows without a positive gid skip cache cleaning but are still
                            // deleted below.
                            if (gid > 0) {
                                ReaderManager.getInstance(NovelAppContext.getAppContext()).postToCleanAllCache(String.valueOf(gid),0);
                            }
                            cr.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    if (NovelAppContext.DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    try {
                        // The cursor is closed before the delete. The delete has no user or
                        // booktype filter, so matching rows of any user or type are removed.
                        Closeables.closeSafely(cr);
                        db.delete("searchboxdownload", buildDownloadIdWhereClauseNoType(downloadIds), toStringArray(downloadIds));
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }, null);
    }

    /**
     * Example: ids {5} give "((download_id = ?  AND booktype = 1))"; each further id adds an
     * OR-joined group with its own placeholder.
     */
    private static String buildDownloadIdWhereClause(long[] downloadIds) {
        StringBuilder buf = new StringBuilder();
        buf.append("(");
        int size = downloadIds.length;
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buf.append("OR ");
            }
            buf.append("(");
            buf.append(SearchBoxDownloadTable.download_id.name());
            buf.append(" = ? ");
            buf.append(" AND ");
            buf.append(SearchBoxDownloadTable.booktype.name());
            buf.append(" = 1");
            buf.append(")");
        }
        buf.append(")");
        if (NovelAppContext.DEBUG) {
            com.baidu.android.common.logging.Log.i(TAG, "getWhereClauseForIds " + buf.toString());
        }
        return buf.toString();
    }

    /**
     * Like buildDownloadIdWhereClause but without the booktype test. Example: ids {5, 6} give
     * "((download_id = ? )OR (download_id = ? ))".
     */
    private static String buildDownloadIdWhereClauseNoType(long[] downloadIds) {
        StringBuilder buf = new StringBuilder();
        buf.append("(");
        int size = downloadIds.length;
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buf.append("OR ");
            }
            buf.append("(");
            buf.append(SearchBoxDownloadTable.download_id.name());
            buf.append(" = ? ");
            buf.append(")");
        }
        buf.append(")");
        if (NovelAppContext.DEBUG) {
            com.baidu.android.common.logging.Log.i(TAG, "getWhereClauseForIds " + buf.toString());
        }
        return buf.toString();
    }

    /**
     * deleteDownloadFiles followed by delete(downloadIds), so the provider entries, the files and
     * the matching book rows are all removed. delete is reached only if nothing before it threw.
     */
    public void deleteDownload(boolean deleteFile, long... downloadIds) {
        if (downloadIds == null || downloadIds.length == 0) {
            return;
        }
        Cursor cursor = null;
        try {
            ArrayList<String> fileNames = new ArrayList<>();
            if (deleteFile) {
                StringBuilder selection = new StringBuilder();
                selection.append("(");
                for (int i = 0; i < downloadIds.length; i++) {
                    if (i > 0) {
                        selection.append("OR ");
                    }
                    selection.append("_id");
                    selection.append(" = ? ");
                }
                selection.append(")");
                String[] selectionArgs = new String[downloadIds.length];
                for (int i = 0; i < downloadIds.length; i++) {
                    selectionArgs[i] = Long.toString(downloadIds[i]);

                }
                cursor = mResolver.getContentResolve().query(Downloads.Impl.CONTENT_URI, new String[]{"_data"}, selection.toString(), selectionArgs, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    fileNames.add(cursor.getString(cursor.getInt(columnIndex)));
                    cursor.moveToNext();
                }
            }
            mDownloadManager.remove(downloadIds);
            if (deleteFile) {
                for (int i = 0; i < fileNames.size(); i++) {
                    String filePath = fileNames.get(i);
                    if (filePath != null) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            if (!file.delete()) {
                                if (NovelAppContext.DEBUG) {
                                    Log.v(TAG, "delete file failed");
                                }
                            }
                        }
                    }
                }
            }
            // Queues the book-row deletion and reader cache cleaning for the same ids.
            delete(downloadIds);
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    /**
     * Booktype 1 rows of the current user, used as the source for getOnShelfBooks.
     */
    private Cursor queryBooksForSyncCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.booktype.name() + " = ?"
                    + buildUserWhereClause(), new String[]{String.valueOf(1)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Updates every record in one asynchronous task. The try wraps the whole loop, so an exception
     * on one record skips all records after it. The listener passed does nothing.
     */
    public void updateBooks(final List<NovelRecord> novelRecordList) {
        if (novelRecordList == null || novelRecordList.size() == 0) {
            return;
        }
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    for (NovelRecord record : novelRecordList) {
                        updateBookRowByGid(db, record);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, new OnTransactionFinishedListener() {
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asynchronous single-record update through updateBookRowByGid.
     */
    public void updateBookAsync(final NovelRecord novelRecord) {
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    updateBookRowByGid(db, novelRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, new OnTransactionFinishedListener() {
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Like updateBookAsync, but goes through updateBookRowWithChapter, which always writes the
     * current chapter.
     */
    public void updateBookSafely(final NovelRecord novelRecord) {
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    updateBookRowWithChapter(db, novelRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, new OnTransactionFinishedListener() {
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Updates the current user's rows for the gid with buildBookContentValues. It has no catch, so
     * exceptions reach the calling task.
     */
    private void updateBookRowByGid(SQLiteDatabase db, NovelRecord novelRecord) {
        String whereClause = SearchBoxDownloadTable.gid.name() + "=? " + buildUserWhereClause();
        String[] whereArgs = new String[]{String.valueOf(novelRecord.getGId())};
        ContentValues contentValues = buildBookContentValues(novelRecord);
        db.update("searchboxdownload", contentValues, whereClause, whereArgs);
    }

    /**
     * Uses only the base values plus the need-new time, then always writes the current chapter,
     * even null. buildBaseContentValues would skip an empty one.
     */
    private void updateBookRowWithChapter(SQLiteDatabase db, NovelRecord novelRecord) {
        String whereClause = SearchBoxDownloadTable.gid.name() + "=? " + buildUserWhereClause();
        String[] whereArgs = new String[]{String.valueOf(novelRecord.getGId())};
        ContentValues contentValues = buildBaseContentValues(novelRecord);
        if (novelRecord.getUpdateTime() > 0 && novelRecord.getResponseTime() > 0) {
            long updateTime = Math.abs(novelRecord.getResponseTime() - novelRecord.getUpdateTime());
            contentValues.put(SearchBoxDownloadTable.bookneednewtime.name(), updateTime);
        }
        String curChapter = novelRecord.getCurrentChapter();
        contentValues.put(SearchBoxDownloadTable.bookcurrentchapter.name(), curChapter);
        db.update("searchboxdownload", contentValues, whereClause, whereArgs);
    }

    /**
     * Booktype 0, 1 and 2 rows of the current user; both cloud sync readers use this cursor.
     */
    private Cursor queryCloudSyncCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            NovelLog.d("NovelCloudSync", "start query postdata for cloud sync: " + System.currentTimeMillis());
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.booktype.name()
                    + " in ( 0,1,2)"
                    + buildUserWhereClause(), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Booktype 4 and 5 rows with this txtid; the existence check for insertOnlineBookIfAbsent and
     * insertDeletedBookIfAbsent.
     */
    public Cursor queryCursorByTxtId(String txtId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.txtid.name() + " = ?"
                    + " and " + SearchBoxDownloadTable.booktype.name() + " in (4,5)"
                    + buildUserWhereClause(), new String[]{String.valueOf(txtId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Booktype 0 rows with any download_id, or booktype 1 rows with download_id of at least 0.
     * Example: a booktype 1 row with download_id -1 is not found.
     */
    private Cursor queryDownloadRecordByGid(long gid) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.gid.name() + " = ?"
                    + " and (" + SearchBoxDownloadTable.booktype.name() + " =0 or ("
                    + SearchBoxDownloadTable.booktype.name() + " = 1"
                    + " and " + SearchBoxDownloadTable.download_id.name() + " >= 0" + "))" + buildUserWhereClause(),
                    new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Booktype 2 rows of the current user.
     */
    private Cursor queryOnlineCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload where " +
                    SearchBoxDownloadTable.booktype.name() + " = ?" + buildUserWhereClause(), new String[]{String.valueOf(2)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Appends the user filter to the caller's where clause, so that clause must be a complete
     * condition without a trailing AND.
     */
    private Cursor queryNovelCursor(String where, String[] bindArgs) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.query("searchboxdownload", null, where + buildUserWhereClause(), bindArgs, null, null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Builds records for every match and returns the first. With no ORDER BY, the row order is
     * whatever SQLite returns.
     */
    private NovelBookBase getFirstBook(String where, String[] bindArgs) {
        List<NovelBookBase> novelModelList = queryNovelBookList(where, bindArgs);
        if (novelModelList != null && novelModelList.size() > 0) {
            return novelModelList.get(0);
        }

        return null;
    }

    /**
     * Updates each record through updateOnlineBookRow in one asynchronous task; as in updateBooks,
     * an exception skips the remaining records.
     */
    public void saveOnlineBooks(final List<NovelRecord> bookList, final int bookType, final OnTransactionFinishedListener listener) {
        if (bookList == null || bookList.size() == 0) {
            return;
        }
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    for (NovelRecord record : bookList) {
                        updateOnlineBookRow(db, record, bookType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, listener);
    }

    /**
     * Single-record form of saveOnlineBooks; saveBookToShelf uses it with bookType 1 for existing
     * rows.
     */
    public void saveOnlineBook(final NovelRecord novelRecord, final int bookType, final OnTransactionFinishedListener listener) {
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    updateOnlineBookRow(db, novelRecord, bookType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, listener);
    }

    /**
     * Matches the gid's booktype 1 or 2 row for the current user and marks it added: operatestatus
     * "add", the current time as operatetime, the anonymous uid, and booktype set to bookType
     * unless that is -1. Example: a booktype 2 row marked "del" by markNovelDeletedOnline, saved
     * with bookType 1, becomes a booktype 1 "add" row again.
     */
    private void updateOnlineBookRow(SQLiteDatabase db, NovelRecord novelRecord, int bookType) {
        String whereClause = SearchBoxDownloadTable.gid.name() + "=? AND "
                + "(" + SearchBoxDownloadTable.booktype.name() + " = 1"
                + " OR " + SearchBoxDownloadTable.booktype.name() + " = 2)"
                + buildUserWhereClause();
        String[] whereArgs = new String[]{String.valueOf(novelRecord.getGId())};
        ContentValues contentValues = buildBookContentValues(novelRecord);
        boolean validType = bookType != -1;
        if (validType) {
            contentValues.put(SearchBoxDownloadTable.booktype.name(), bookType);
        }
        contentValues.put(SearchBoxDownloadTable.contenttype.name(), novelRecord.getContentType());
        if (!TextUtils.isEmpty(novelRecord.getDownloadInfo())) {
            contentValues.put(SearchBoxDownloadTable.bookdownloadinfo.name(), novelRecord.getDownloadInfo());
        }
        contentValues.put(SearchBoxDownloadTable.uid.name(), NovelUtility.getAnonymousUid());
        contentValues.put(SearchBoxDownloadTable.operatestatus.name(), "add");
        contentValues.put(SearchBoxDownloadTable.operatetime.name(), System.currentTimeMillis());
        NovelLog.d("NovelCloudSync", "add novel(onlineNT to online): " + System.currentTimeMillis());
        db.update("searchboxdownload", contentValues, whereClause, whereArgs);
    }

    /**
     * Base values plus the need-new time when both times are positive, and book source, autobuy
     * and extra1 only when non-empty.
     */
    private ContentValues buildBookContentValues(NovelRecord bookInfoModel) {
        ContentValues contentValues = buildBaseContentValues(bookInfoModel);
        if (bookInfoModel.getUpdateTime() > 0 && bookInfoModel.getResponseTime() > 0) {
            long updateTime = Math.abs(bookInfoModel.getResponseTime() - bookInfoModel.getUpdateTime());
            contentValues.put(SearchBoxDownloadTable.bookneednewtime.name(), updateTime);
        }

        String booksrc = bookInfoModel.getBookSrc();
        if (!TextUtils.isEmpty(booksrc)) {
            contentValues.put(SearchBoxDownloadTable.booksrc.name(), booksrc);
        }

        String autobuy = bookInfoModel.getAutoBuy();
        if (!TextUtils.isEmpty(autobuy)) {
            contentValues.put(SearchBoxDownloadTable.autobuy.name(), autobuy);
        }
        String extra1 = bookInfoModel.getExtra1();
        if (!TextUtils.isEmpty(extra1)) {
            contentValues.put("extra1", extra1);
        }
        return contentValues;
    }

    /**
     * Copies only fields that hold a set value, so a record with blanks never clears a stored
     * column. Strings must be non-empty, times and gid positive, type above 0, need-new and
     * chapter progress other than -1, and view progress 0 or more. Because type must be above 0,
     * booktype 0 is never written from here.
     */
    private ContentValues buildBaseContentValues(NovelBookBase bookModel) {
        ContentValues contentValues = new ContentValues();
        String author = bookModel.getAuthor();
        if (!TextUtils.isEmpty(author)) {
            contentValues.put(SearchBoxDownloadTable.bookauthor.name(), author);
        }
        int type = bookModel.getType();
        if (type > 0) {
            contentValues.put(SearchBoxDownloadTable.booktype.name(), bookModel.getType());
        }
        String newChapter = bookModel.getNewChapter();
        if (!TextUtils.isEmpty(newChapter)) {
            contentValues.put(SearchBoxDownloadTable.booknewchapter.name(), bookModel.getNewChapter());
        }
        String novelName = bookModel.getNovelName();
        if (!TextUtils.isEmpty(novelName)) {
            contentValues.put(SearchBoxDownloadTable.bookname.name(), bookModel.getNovelName());
        }
        String coverUrl = bookModel.getUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            contentValues.put(SearchBoxDownloadTable.bookcoverurl.name(), bookModel.getUrl());
        }
        long readTime = bookModel.getReadTime();
        if (readTime > 0) {
            contentValues.put(SearchBoxDownloadTable.bookreadtime.name(), bookModel.getReadTime());
        }
        long accessTime = bookModel.getAccessTime();
        if (accessTime > 0) {
            contentValues.put(SearchBoxDownloadTable.bookaccesstime.name(), bookModel.getAccessTime());
        }
        long gid = bookModel.getGId();
        if (gid > 0) {
            contentValues.put(SearchBoxDownloadTable.gid.name(), bookModel.getGId());
        }
        int bookNeedNew = bookModel.getNeedNew();
        if (bookNeedNew != -1) {
            contentValues.put(SearchBoxDownloadTable.bookneednew.name(), bookModel.getNeedNew());
        }
        long updateTime = bookModel.getUpdateTime();
        if (updateTime > 0) {
            contentValues.put(SearchBoxDownloadTable.bookupdatetime.name(), updateTime);
        }

        String lastCid = bookModel.getLastCid();
        if (!TextUtils.isEmpty(lastCid)) {
            contentValues.put(SearchBoxDownloadTable.lastcid.name(), bookModel.getLastCid());
        }
        String downloadinfo = bookModel.getDownloadInfo();
        if (!TextUtils.isEmpty(downloadinfo)) {
            contentValues.put(SearchBoxDownloadTable.bookdownloadinfo.name(), bookModel.getDownloadInfo());
        }
        String lastChapter = bookModel.getLastChapter();
        if (!TextUtils.isEmpty(lastChapter)) {
            contentValues.put(SearchBoxDownloadTable.lastchapter.name(), bookModel.getLastChapter());
        }
        String readPosition = bookModel.getReadPosition();
        if (!TextUtils.isEmpty(readPosition)) {
            contentValues.put(SearchBoxDownloadTable.viewposition.name(), readPosition);
        }
        Float progress = bookModel.getViewProgress();
        if (progress != null && progress >= 0) {
            contentValues.put(SearchBoxDownloadTable.viewprogress.name(), bookModel.getViewProgress());
        }
        String free = bookModel.getFree();
        if (!TextUtils.isEmpty(free)) {
            contentValues.put(SearchBoxDownloadTable.bookfree.name(), bookModel.getFree());
        }
        // uid is always set to the current anonymous uid, so any update built from these values
        // also moves the row to that uid, for example from the last login uid matched by the user
        // filter.
        String anonymousUid = NovelUtility.getAnonymousUid();
        contentValues.put(SearchBoxDownloadTable.uid.name(), anonymousUid);
        String operateStatus = bookModel.getOperateStatus();
        if (!TextUtils.isEmpty(operateStatus)) {
            contentValues.put(SearchBoxDownloadTable.operatestatus.name(), bookModel.getOperateStatus());
        }
        long operateTime = bookModel.getOperateTime();
        if (operateTime > 0) {
            contentValues.put(SearchBoxDownloadTable.operatetime.name(), bookModel.getOperateTime());
        }
        String currentcid = bookModel.getCurrentCid();
        if (!TextUtils.isEmpty(currentcid)) {
            contentValues.put(SearchBoxDownloadTable.currentcid.name(), bookModel.getCurrentCid());
        }
        float chapterProgress = bookModel.getChapterProgress();
        if (chapterProgress != -1) {
            contentValues.put(SearchBoxDownloadTable.chapterprogress.name(), bookModel.getChapterProgress());
        }

        String currentChapter = bookModel.getCurrentChapter();
        if (!TextUtils.isEmpty(currentChapter)) {
            contentValues.put(SearchBoxDownloadTable.bookcurrentchapter.name(), bookModel.getCurrentChapter());
        }
        return contentValues;
    }

    /**
     * Looks up the booktype 1 or 2 row and passes on its stored autobuy and booktype; with no row,
     * nothing changes.
     */
    public void updateAutoBuyStatus(long gid, String status) {
        NovelRecord record = getRecordByGid(gid);
        if (record == null) {
            return;
        }

        updateAutoBuyAndShelf(gid, record.getAutoBuy(), status, record.getType());
    }

    /**
     * Merges the old and new autobuy values through NovelUtility and writes the result
     * asynchronously into the row, setting its booktype to shelf. When status is "0", it also
     * turns off the guide flag for this gid.
     */
    public void updateAutoBuyAndShelf(long gid, String oldAutoBuyStatus, String status, int shelf) {
        Context context = NovelAppContext.getAppContext();
        String autobuy = NovelUtility.updateAccountStatus(context, oldAutoBuyStatus, status);
        NovelRecord novelRecord = new NovelRecord();
        novelRecord.setGId(gid);
        novelRecord.setType(shelf);
        novelRecord.setAutoBuy(autobuy);
        updateBookInDb(novelRecord, shelf);
        if (TextUtils.equals("0", status)) {
            NovelUtility.setShowGuide(context, String.valueOf(gid), false);
        }
    }

    /**
     * Updates the current user's row for the gid if its booktype is 0, 1 or 2. NovelRecord inputs
     * also get book source, autobuy and extra1; any other NovelBookBase gets only the base values.
     * bookType -1 keeps the record's type.
     */
    public void updateBookInDb(final NovelBookBase book, final int bookType) {
        final String where = SearchBoxDownloadTable.gid.name() + "=? AND (" + SearchBoxDownloadTable.booktype.name()
                + " = 1 OR " + SearchBoxDownloadTable.booktype.name() + " = 2 OR "
                + SearchBoxDownloadTable.booktype.name() + " = 0)" + buildUserWhereClause();
        final String[] bindArgs = new String[]{String.valueOf(book.getGId())};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values;
                    if (book instanceof NovelRecord) {
                        values = buildBookContentValues((NovelRecord) book);
                    } else {
                        values = buildBaseContentValues(book);
                    }
                    if (bookType != -1) {
                        values.put(SearchBoxDownloadTable.booktype.name(), bookType);
                    }
                    if (!TextUtils.isEmpty(book.getDownloadInfo())) {
                        values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), book.getDownloadInfo());
                    }
                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Writes the offline URL and its time only when each is set. With an empty URL and a time of 0
     * the values are empty, so SQLiteDatabase.update throws IllegalArgumentException. The catch
     * swallows it, and nothing is written.
     */
    public void updateOfflineUrl(final long gid, final String offlineUrl, final long offlineUrlTime) {
        final String where = SearchBoxDownloadTable.gid.name() + "=?" + buildUserWhereClause();
        final String[] whereArgs = new String[]{String.valueOf(gid)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues contentValues = new ContentValues();
                    if (!TextUtils.isEmpty(offlineUrl)) {
                        contentValues.put(SearchBoxDownloadTable.offlineurl.name(), offlineUrl);
                    }
                    if (offlineUrlTime > 0) {
                        contentValues.put(SearchBoxDownloadTable.offlineurltime.name(), offlineUrlTime);
                    }
                    db.update("searchboxdownload", contentValues, where, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Never returns null: with no row, the NovelOfflineInfo keeps its defaults. Reads the first
     * row of any booktype for the gid.
     */
    public NovelOfflineInfo getOfflineInfo(long gid) {
        Cursor cursor = queryOfflineCursor(gid);
        NovelOfflineInfo novelOfflineInfoModel = new NovelOfflineInfo();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    int offlineUrlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.offlineurl.name());
                    int offlineUrlTimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.offlineurltime.name());
                    cursor.moveToFirst();
                    novelOfflineInfoModel.setUrl(cursor.getString(offlineUrlIndex));
                    novelOfflineInfoModel.setTime(cursor.getLong(offlineUrlTimeIndex));
                }
            } catch (Exception e) {
                if (NovelAppContext.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                Closeables.closeSafely(cursor);
            }
        }
        return novelOfflineInfoModel;
    }

    /**
     * Returns the provider's extra_info text for this _id, which is the JSON updateSegmentStatus
     * writes, or null if the entry is missing or the query fails.
     */
    public synchronized String queryExtraInfoByDownloadID(String downloadId) {
        String extraInfo = null;
        String selection = "_id= ?";
        String[] selectionArgs = new String[]{downloadId};
        Cursor cursor = null;
        try {
            cursor = mResolver
                    .getContentResolve()
                    .query(Downloads.Impl.CONTENT_URI,
                            new String[]{"extra_info"}, selection,
                            selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                extraInfo = cursor.getString(cursor.getColumnIndex("extra_info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        return extraInfo;
    }

    /**
     * Sets the access time and resets is_read to 0 on the current user's booktype 1 or 2 row for
     * the gid.
     */
    public void updateAccessTime(final long accessTime, final long gid) {
        final String where =
                SearchBoxDownloadTable.gid.name() + "=? AND ("
                + SearchBoxDownloadTable.booktype.name() + " = 1 OR "
                + SearchBoxDownloadTable.booktype.name() + " = 2)" + buildUserWhereClause();
        final String[] bindArgs = new String[]{String.valueOf(gid)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(SearchBoxDownloadTable.bookaccesstime.name(), accessTime);
                    values.put(SearchBoxDownloadTable.is_read.name(), 0);
                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Updates a booktype 0 or 1 row that has a download_id of at least 0. Null or empty strings
     * leave their columns alone, while read time and is_read are always written.
     */
    public void updateOnlineTracedProgress(final String viewProgress, final String readPosition, final String bookCurrentChapter, final long gid,
            final int needNew) {
        final String where = SearchBoxDownloadTable.download_id.name() + " >=0  AND "
                + SearchBoxDownloadTable.gid.name() + "=?  AND ("
                + SearchBoxDownloadTable.booktype.name() + " = 1 OR "
                + SearchBoxDownloadTable.booktype.name() + " = 0)" + buildUserWhereClause();
        final String[] bindArgs = new String[]{String.valueOf(gid)};
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(viewProgress)) {
                        values.put(SearchBoxDownloadTable.viewprogress.name(), viewProgress);
                    }
                    if (!TextUtils.isEmpty(readPosition)) {
                        values.put(SearchBoxDownloadTable.viewposition.name(), readPosition);
                    }
                    if (!TextUtils.isEmpty(bookCurrentChapter)) {
                        values.put(SearchBoxDownloadTable.bookcurrentchapter.name(), bookCurrentChapter);
                    }
                    values.put(SearchBoxDownloadTable.bookreadtime.name(), System.currentTimeMillis());
                    values.put(SearchBoxDownloadTable.is_read.name(), 0);
                    db.update("searchboxdownload", values, where, bindArgs);
                } catch (Exception e) {
                    if (NovelAppContext.DEBUG) {
                        com.baidu.android.common.logging.Log.d(TAG, "updateOnlineTracedProgress exception");
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }, null);
    }

    /**
     * Changes the _data path only for a provider entry with status 200 that is visible and not
     * deleted. Any other entry is left unchanged, and no error is raised.
     */
    public void updateDownloadFilePath(long downloadId, String filePath) {
        String selection = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ? AND _id= ?";
        String[] selectionArgs = new String[]{
                String.valueOf(200),
                String.valueOf(1),
                String.valueOf(1),
                Long.toString(downloadId)
        };
        try {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            mResolver
                    .getContentResolve()
                    .update(Downloads.Impl.CONTENT_URI, values, selection,
                            selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all groups in one asynchronous task; the callback runs after that task.
     */
    public void saveRankList(final Map<String, List<NovelRecord>> map, OnTransactionFinishedListener callback) {
        this.runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    replaceRankListRows(db, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, callback);
    }

    /**
     * For each group, converts every record to a RankListDbModel and stores it with rank_group set
     * to the group name using SQLite replace, which overwrites a row that conflicts on a unique
     * key. Groups with no records, and records that convert to null, are skipped.
     */
    private void replaceRankListRows(SQLiteDatabase db, Map<String, List<NovelRecord>> map) {
        Set<String> groups = map.keySet();
        ContentValues contentValues = new ContentValues();
        for (String groupName : groups) {
            List<NovelRecord> bookList = map.get(groupName);
            if (bookList == null || bookList.size() == 0) {
                continue;
            }
            for (int index = 0; index < bookList.size(); index++) {
                contentValues.clear();
                NovelRecord onlineBookInfo = bookList.get(index);
                RankListDbModel model = RankListDbModel.convertOnlineBookInfo2Model(onlineBookInfo);
                if (model != null) {
                    contentValues = model.toContentValues();
                    contentValues.put("rank_group", groupName);
                    db.replace("ranklist", null, contentValues);
                }
            }
        }
    }

    /**
     * Returns every row of the named table from the book database, or null for an empty name or an
     * SQLException. The name is concatenated into the SQL, not bound, and the caller closes the
     * cursor.
     */
    public Cursor queryTable(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = mNovelDbHelper.getReadableDatabase().rawQuery("select * from " + tableName, null);
        } catch (SQLException e) {
        }
        return cursor;
    }

    /**
     * Same as queryTable but reads the older database.
     */
    public Cursor queryOldTable(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = mOldSdkDbHelper.getReadableDatabase().rawQuery("select * from " + tableName, null);
        } catch (SQLException e) {
        }
        return cursor;
    }

    /**
     * Groups ranklist rows by rank_group; LinkedHashMap keeps groups in the order their first row
     * appears. With an empty table, the first getString fails because the cursor is not on a row,
     * and the catch turns that into an empty map.
     */
    public Map<String, List<NovelRecord>> getRankListMap() {
        Map<String, List<NovelRecord>> result = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mNovelDbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from ranklist", null);
            int rankGroupIndex = cursor.getColumnIndex("rank_group");
            cursor.moveToFirst();
            do {
                String rankGroup = cursor.getString(rankGroupIndex);
                RankListDbModel dbModel = new RankListDbModel();
                dbModel.loadFromCursor(cursor);
                // A group key that maps to null gets a fresh list before the record is added.
                if (result.containsKey(rankGroup)) {
                    List<NovelRecord> onlineBookInfoList = result.get(rankGroup);
                    if (onlineBookInfoList == null) {
                        onlineBookInfoList = new ArrayList<>();
                        result.put(rankGroup, onlineBookInfoList);
                    }
                    onlineBookInfoList.add(dbModel.convertModel2OnlineBookInfo());
                } else {
                    List<NovelRecord> bookList = new ArrayList<>();
                    bookList.add(dbModel.convertModel2OnlineBookInfo());
                    result.put(rankGroup, bookList);
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Synchronous update of read time to the current time for every row with this gid, with no
     * user or booktype filter.
     */
    public void updateReadTime(long gid) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(SearchBoxDownloadTable.bookreadtime.name(), System.currentTimeMillis());
        mNovelDbHelper.getWritableDatabase().update(
                "searchboxdownload", contentValues,
                SearchBoxDownloadTable.gid.name() + "=? ", new String[]{String.valueOf(gid)});
    }

    /**
     * Deletes booktype 4 and 5 rows owned by the resolved user or by "anonymous". It uses the same
     * signed-out fallback to the last login uid as buildUserWhereClause, but spells the filter out
     * in full, starting with a parenthesis rather than " AND".
     */
    public void clearCurrentUserBooks() {
        runAsyncTransaction(new DbOperation() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                try {
                    String curUserId = NovelUtility.getAnonymousUid();
                    if (TextUtils.equals(curUserId, "anonymous")) {
                        curUserId = BookSyncState.getLastLoginUid();
                    }
                    db.delete("searchboxdownload",
                            " (" + SearchBoxDownloadTable.uid.name() + " = "
                            + DatabaseUtils.sqlEscapeString(String.valueOf(curUserId)) + " OR "
                            + SearchBoxDownloadTable.uid.name() + " = 'anonymous') AND ("
                            + SearchBoxDownloadTable.booktype.name() + " = 4 OR "
                            + SearchBoxDownloadTable.booktype.name() + " = 5)",
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }
}
