/*
 * Singleton data-access layer over the SQLite table "searchboxdownload", whose book rows are keyed
 * by download_id, gid or txtid and sorted by an integer booktype column. Reads run on the caller's
 * thread and return cursors that the caller must close. Most writes go through runDbTask, which
 * queues them on one serial executor so they run in submission order inside a transaction, off the
 * caller's thread. Most statements append getUserFilter, which limits them to rows owned by the
 * current uid or by "anonymous". Rows are hidden by moving booktype 100 below zero and shown again
 * by adding 100 back.
 */
package com.baidu.searchbox.novel.download.submerge;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.database.DbOperation;
import com.baidu.searchbox.discovery.novel.database.db.NovelDatabase;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.download.provider.SearchBoxDownloadManagerProvider;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.NovelUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Every instance shares the static mContext, and all reads and writes go through the
 * NovelDbOpenHelper opened in the constructor.
 */
public class SearchBoxDownloadControl {
    public static final boolean DEBUG = false;
    public static final String TAG = "SearchboxDownloadControl";
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    private static volatile SearchBoxDownloadControl sharedInstance;

    private static final String dbTaskName = "novel_db_task";

    /**
     * Set only by the constructor, so getInstance must have run before clearOfflineData reads it
     * inside its background task.
     */
    private static Context mContext;

    /**
     * Default SharedPreferences flag that becomes true once clearOfflineData has finished its
     * scan.
     */
    public static final String clearOfflineKey = "novel_clear_offline_key";

    /**
     * Called by runDbTask on the executor thread, and only after the operation reports success.
     */
    public interface OnTransactionFinishedListener {
        public void onFinished();
    }

    private SQLiteOpenHelper dbHelper;
    /**
     * Holds the cursors handed out by queryByDownloadId. Closed ones are pruned on the next call,
     * and closing them is still the caller's job.
     */
    private List<Cursor> cursors = new ArrayList<Cursor>();

    /**
     * The constructor uses neither parameter.
     */
    protected SearchBoxDownloadControl(final Context context,
                                       final SQLiteOpenHelper dbHelper) {
        // Taken from AppRuntime rather than from the argument, so the static field always holds
        // the application context.
        mContext = AppRuntime.getAppContext();
        // Every instance opens the shared helper for SearchBoxNovel.db at
        // NovelDatabase.DB_VERSION.
        this.dbHelper = NovelDatabase.NovelDbOpenHelper.getInstance(context,
                "SearchBoxNovel.db", NovelDatabase.DB_VERSION);
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the lock stops two threads from both constructing.
     */
    public static SearchBoxDownloadControl getInstance(final Context context) {
        if (sharedInstance == null) {
            synchronized (SearchBoxDownloadControl.class) {
                if (sharedInstance == null) {
                    // The application context is passed so that the long-lived singleton never
                    // keeps an Activity reachable.
                    Context appContext = context.getApplicationContext();
                    sharedInstance = new SearchBoxDownloadControl(appContext,
                            (SQLiteOpenHelper) null);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Runs once: removes records whose gid appears in both the novel records and the
     * book status records, and deletes the matching downloads for offline use.
     */
    public static void clearOfflineData() {

        // The whole job runs on an ElasticTaskExecutor task named clear_novel_offline_data, so the
        // flag check and all database work stay off the caller's thread.
        ElasticTaskExecutor.runTask(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(mContext);

                boolean isCleared = sharedPreferences.getBoolean(
                        clearOfflineKey, false);
                // Once the flag is stored, later calls return here without loading any records.
                if (isCleared) {
                    return;
                }

                ArrayList<NovelRecord> records = BookRecordLoader.loadNovelRecords();
                ArrayList<BookStatusRecord> statusRecords = BookRecordLoader
                        .loadBookStatusRecords();
                List<Long> dls = new ArrayList<Long>();

                // Compares every novel record with every status record. With 3 novel records and 4
                // status records, that is 12 gid comparisons.
                for (int i = 0; i < records.size(); i++) {
                    long novel_record_gid = records.get(i).getGId();

                    for (int j = 0; j < statusRecords.size(); j++) {
                        BookStatusRecord bs = statusRecords.get(j);
                        long book_status_gid = bs.getGId();
                        // Each status record whose gid matches adds its download id. Two status
                        // records with the same gid therefore add two ids and queue two removals.
                        if (novel_record_gid == book_status_gid) {

                            long down_id = bs.getDownloadId();
                            dls.add(down_id);
                            // removeByGid only queues the delete on the serial executor, and it
                            // removes only booktype 0 rows for that gid, so the rows are still
                            // present while this loop runs.
                            getInstance(mContext).removeByGid(book_status_gid);
                        }
                    }
                }

                // The deleteDownloadForOffline call below is skipped when no gid matched.
                int dlsSize = dls.size();

                if (dlsSize > 0) {
                    // Unboxes the collected ids in order into the primitive array that
                    // deleteDownloadForOffline takes as varargs.
                    long[] idArray = new long[dlsSize];
                    for (int j = 0; j < idArray.length; j++) {
                        idArray[j] = dls.get(j);
                    }

                    SearchBoxDownloadManagerProvider.getSearchBoxDownloadManager()
                            .deleteDownloadForOffline(true,idArray);
                }

                // The flag is written whether or not anything matched. An exception thrown earlier
                // in the task skips this, so the scan is tried again on the next call.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(clearOfflineKey, true);
                // A synchronous commit is acceptable here because the task already runs on a
                // worker thread.
                editor.commit();
            }

        }, "clear_novel_offline_data", 3);

    }


    /**
     * Clears the saved reading position and progress. It acts only on rows whose download_id is
     * one of ids and whose booktype is 1, within the current user's rows. Null or empty ids return
     * without queuing anything.
     */
    public void resetReadProgress(long... ids) {
        if (ids == null || ids.length == 0) {
            return;
        }


        // The clause is built on the caller's thread and captured by the queued operation.
        // getUserFilter therefore reflects the uid at call time, not at run time.
        final String whereClause = buildNovelDownloadClause(ids)
                + getUserFilter();

        // One string per id, in the same order as the "?" placeholders of the clause.
        final String[] whereArgs = toStringArray(ids);

        runDbTask(new DbOperation() {

            @Override
            public boolean doInTransaction(SQLiteDatabase db) {
                try {
                    ContentValues cv = new ContentValues();
                    // An empty viewposition together with progress 0.0 is the reset state written
                    // back to each matching row.
                    cv.put(SearchBoxDownloadTable.viewposition.name(), "");
                    cv.put(SearchBoxDownloadTable.viewprogress.name(), 0.0f);
                    db.update("searchboxdownload", cv,
                            whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Reports unread by counting matching rows with is_read equal to "1". For id 42, a row with
     * download_id 42 and is_read 1 gives a count of 1 and a result of false.
     */
    public boolean isUnread(long downloadId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        String[] columns = new String[]{SearchBoxDownloadTable.is_read.name()};
        String whereClause = SearchBoxDownloadTable.download_id.name() + " = ?"
                + " AND " + SearchBoxDownloadTable.is_read.name() + " = ?"
                + getUserFilter();
        // is_read is compared against the text "1", the form setReadState uses when it stores a
        // read state.
        String[] whereArgs = new String[]{String.valueOf(downloadId),
                String.valueOf(1)};
        try {
            cursor = db.query("searchboxdownload", columns,
                    whereClause, whereArgs, null, null, null);

            if (cursor != null) {
                // Zero rows means no read mark, so the result is also true when no row exists for
                // this download id.
                return cursor.getCount() == 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(cursor);
        }
        // Reached only when the query throws, so a failure is reported as unread.
        return true;
    }

    /**
     * Returns the current user's row for a non-negative download_id with booktype 0 or 1. The
     * result is null if the query throws, and the caller must close the cursor.
     */
    public Cursor queryByDownloadId(long downId) {
        Cursor cursor = null;
        try {
            cursor = dbHelper
                    .getReadableDatabase()
                    .query("searchboxdownload",
                            null,
                            SearchBoxDownloadTable.download_id.name() + " = ? AND " +
                                    SearchBoxDownloadTable.download_id.name() + " >=0  AND (" +
                                    SearchBoxDownloadTable.booktype.name() + " = 1 OR " +
                                    SearchBoxDownloadTable.booktype.name() + " = 0)"
                                    + getUserFilter(), new String[]{String.valueOf(downId)}, null, null, null);
            // Walks backwards so that removing index i never shifts an entry that has not been
            // checked yet.
            for (int i = cursors.size() - 1; i >= 0; i--) {
                if (cursors.get(i).isClosed()) {
                    cursors.remove(i);
                }
            }
            // Only a cursor from a successful query is tracked, because an exception jumps past
            // this line.
            cursors.add(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public void insertRecord(ContentValues values) {
        try {

            // SQLiteDatabase.insert returns the new row id, or -1 on error, so only a successful
            // insert gets past the check below.
            long insert = dbHelper.getWritableDatabase().insert(
                    "searchboxdownload", null, values);
            if (insert > 0) {
                Long gId = values.getAsLong(SearchBoxDownloadTable.gid.name());
                Integer bType = values.getAsInteger(SearchBoxDownloadTable.booktype.name());
                if (gId != null && gId > 0 && bType != null && bType > 0) {
                    String whereClause = SearchBoxDownloadTable.gid.name() + "=?"
                            + " and " + SearchBoxDownloadTable.booktype.name()
                            + " = " + bType + getUserFilter();

                    String[] whereArgs = {String.valueOf(gId)};

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs two steps in one queued transaction. It first reads the matching booktype 1 rows to
     * clear the reader cache for their gids, then deletes the rows. Null or empty ids return
     * without queuing anything.
     */
    public void delete(final long... ids) {
        if (ids == null || ids.length == 0) {
            return;
        }

        runDbTask(new DbOperation() {

            @Override
            public boolean doInTransaction(SQLiteDatabase db) {
                Cursor cursor = null;
                try {
                    // The read uses buildNovelDownloadClause plus the user filter, so cache
                    // clearing covers only this user's booktype 1 rows.
                    cursor = db.query("searchboxdownload", null,
                            buildNovelDownloadClause(ids) + getUserFilter(),
                            toStringArray(ids), null, null, null);

                    if (cursor != null) {
                        // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body
                        // never runs.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            long gid = cursor.getLong(cursor
                                    .getColumnIndex(SearchBoxDownloadTable.gid
                                            .name()));
                            int bookType = cursor
                                    .getInt(cursor
                                            .getColumnIndex(SearchBoxDownloadTable.booktype
                                                    .name()));

                            // Only positive gids are passed to ReaderManager, as a decimal string,
                            // together with the argument 0.
                            if (gid > 0) {
                                ReaderManager.getInstance(mContext)
                                        .postToCleanAllCache(gid + "", 0);
                            }
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {

                } finally {
                    // The cursor is closed before the delete that follows, which runs whether or
                    // not the read failed.
                    Closeables.closeSafely(cursor);
                }

                // A separate try lets the delete run even after the read step threw.
                try {
                    // This delete matches download_id alone. It has no booktype condition and no
                    // user filter, so it removes rows of any booktype and any uid that carry these
                    // ids.
                    db.delete("searchboxdownload",
                            buildDownloadIdClause(ids), toStringArray(ids));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

        }, null);
    }

    /**
     * Stores state as text in is_read for the current user's rows with the given download ids and
     * booktype 0 or 1. Passing 1 makes isUnread return false for those ids. Null or empty ids
     * return without queuing anything.
     */
    public void setReadState(final int state, final long... ids) {
        if (ids == null || ids.length == 0) {
            return;
        }

        final String whereClause = buildDownloadIdTypeClause(ids)
                + getUserFilter();
        final String whereArgs[] = toStringArray(ids);

        runDbTask(new DbOperation() {
            @Override
            public boolean doInTransaction(SQLiteDatabase db) {
                try {
                    ContentValues values = new ContentValues();
                    // String.valueOf turns state 1 into "1", the text isUnread looks for.
                    values.put(SearchBoxDownloadTable.is_read.name(), String.valueOf(state));

                    db.update("searchboxdownload", values,
                            whereClause, whereArgs);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Runs the same query as queryByDownloadId, but the cursor is not tracked. It returns null
     * only on SQLException; other exceptions reach the caller.
     */
    public Cursor getCursorByDownloadId(long downId) {
        try {
            return dbHelper
                    .getReadableDatabase()
                    .query("searchboxdownload",
                            null,
                            SearchBoxDownloadTable.download_id.name() + " = ? AND " +
                                    SearchBoxDownloadTable.download_id.name() + " >=0  AND (" +
                                    SearchBoxDownloadTable.booktype.name() + " = 1 OR " +
                                    SearchBoxDownloadTable.booktype.name() + " = 0)"
                                    + getUserFilter(), new String[]{String.valueOf(downId)}, null, null, null);
        } catch (SQLException e) {
            e.printStackTrace();
            // Null means the query failed, not that no row matched. A query with no matches
            // returns an empty cursor.
            return null;
        }
    }

    /**
     * Sets bookneednew on every row of this gid for the current user, whatever its booktype. The
     * update runs synchronously on the caller's thread, and its exceptions are not caught.
     */
    public void updateNeedNew(long gid, int updateState) {

        String whereClause = SearchBoxDownloadTable.gid.name() + "=? "
                + getUserFilter();

        String[] whereArgs = {String.valueOf(gid)};

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SearchBoxDownloadTable.bookneednew.name(), updateState);
        db.update("searchboxdownload", values, whereClause, whereArgs);

    }

    /**
     * Builds one "(download_id = ?  AND booktype = 1)" group per id, joined with "OR ". Two ids
     * give "((download_id = ?  AND booktype = 1)OR (download_id = ?  AND booktype = 1))". ids must
     * not be empty, because an empty array yields "()".
     */
    private static String buildNovelDownloadClause(long[] ids) {
        StringBuilder sbPkg = new StringBuilder();
        sbPkg.append("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sbPkg.append("OR ");
            }

            sbPkg.append("(");
            sbPkg.append(SearchBoxDownloadTable.download_id.name())
                    .append(" = ? ");
            sbPkg.append(" AND ")
                    .append(SearchBoxDownloadTable.booktype.name())
                    .append(" = 1");
            sbPkg.append(")");
        }
        // The outer parentheses keep the ORs grouped when getUserFilter appends " AND (...)".
        // Without them AND would bind tighter and apply the user filter only to the last id.
        sbPkg.append(")");

        return sbPkg.toString();
    }

    /**
     * Like buildNovelDownloadClause, but each group accepts booktype 0 or 1. One id gives
     * "((download_id = ?  AND (booktype = 0 OR booktype = 1)))".
     */
    private static String buildDownloadIdTypeClause(long[] ids) {
        StringBuilder sbPkg = new StringBuilder();
        sbPkg.append("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sbPkg.append("OR ");
            }

            sbPkg.append("(")
                    .append(SearchBoxDownloadTable.download_id.name())
                    .append(" = ? ");

            sbPkg.append(" AND (")
                    .append(SearchBoxDownloadTable.booktype.name())
                    .append(" = 0")
                    .append(" OR ")
                    .append(SearchBoxDownloadTable.booktype.name())
                    .append(" = 1")
                    .append(")");

            sbPkg.append(")");
        }

        sbPkg.append(")");

        return sbPkg.toString();
    }

    /**
     * Matches the ids on download_id alone. Two ids give "((download_id = ? )OR (download_id = ?
     * ))". ids must not be empty.
     */
    private static String buildDownloadIdClause(long[] ids) {
        StringBuilder sbPkg = new StringBuilder();
        sbPkg.append("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sbPkg.append("OR ");
            }
            sbPkg.append("(");
            sbPkg.append(SearchBoxDownloadTable.download_id.name())
                    .append(" = ? ");
            sbPkg.append(")");
        }
        sbPkg.append(")");

        return sbPkg.toString();
    }

    /**
     * Turns each id into a string in the same order, so it lines up with the placeholders the
     * clause builders emit. For example {7, 9} becomes {"7", "9"}.
     */
    private static String[] toStringArray(long[] ids) {
        String[] ret = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ret[i] = Long.toString(ids[i]);
        }
        return ret;
    }

    /**
     * Condition for booktype 1 or 2 with the user filter already appended, ready to use as a
     * complete where clause.
     */
    private String buildNovelTypeClause() {
        return SearchBoxDownloadTable.booktype.name()
                + " in (1,2)" + getUserFilter();
    }


    /**
     * Queues a delete of only this user's booktype 0 rows for the gid. Rows of other booktypes
     * with the same gid stay.
     */
    public void removeByGid(final long gid) {
        final String whereClause = SearchBoxDownloadTable.gid.name() + " =? "
                + " AND " + SearchBoxDownloadTable.booktype.name()
                + " = 0" + getUserFilter();

        final String[] whereArgs = {String.valueOf(gid)};

        runDbTask(new DbOperation() {
            @Override
            public boolean doInTransaction(SQLiteDatabase db) {
                try {
                    db.delete("searchboxdownload", whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Same shape as buildDownloadIdClause, but on gid. One id gives "((gid = ? ))".
     */
    private static String buildGidClause(long[] ids) {
        StringBuilder sbPkg = new StringBuilder();
        sbPkg.append("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sbPkg.append("OR ");
            }
            sbPkg.append("(");
            sbPkg.append(SearchBoxDownloadTable.gid.name()).append(" = ? ");
            sbPkg.append(")");
        }
        sbPkg.append(")");

        return sbPkg.toString();
    }

    /**
     * Puts a column only when its field holds a real value. Empty strings, non-positive numbers, a
     * null or negative view progress and the -1 sentinels are left out, so an update with these
     * values keeps those columns unchanged. uid is the one column that is always set.
     */
    private ContentValues toContentValues(NovelBookBase d) {
        ContentValues values = new ContentValues();


        if (!TextUtils.isEmpty(d.getAuthor())) {
            values.put(SearchBoxDownloadTable.bookauthor.name(), d.getAuthor());
        }

        // Books with type 0 or below never write booktype, so an update leaves the stored type
        // unchanged.
        if (d.getType() > 0) {
            values.put(SearchBoxDownloadTable.booktype.name(), d.getType());
        }

        if (!TextUtils.isEmpty(d.getNewChapter())) {
            values.put(SearchBoxDownloadTable.booknewchapter.name(), d.getNewChapter());
        }

        if (!TextUtils.isEmpty(d.getNovelName())) {
            values.put(SearchBoxDownloadTable.bookname.name(), d.getNovelName());
        }
        if (!TextUtils.isEmpty(d.getUrl())) {
            values.put(SearchBoxDownloadTable.bookcoverurl.name(), d.getUrl());
        }
        if (d.getReadTime() > 0) {
            values.put(SearchBoxDownloadTable.bookreadtime.name(), d.getReadTime());
        }
        if (d.getAccessTime() > 0) {
            values.put(SearchBoxDownloadTable.bookaccesstime.name(), d.getAccessTime());
        }

        if (d.getGId() > 0) {
            values.put(SearchBoxDownloadTable.gid.name(), d.getGId());
        }

        // -1 marks "unknown" for needNew, so 0 is still written.
        if (d.getNeedNew() != -1) {
            values.put(SearchBoxDownloadTable.bookneednew.name(),
                    d.getNeedNew());
        }

        if (d.getUpdateTime() > 0) {
            values.put(SearchBoxDownloadTable.bookupdatetime.name(),
                    d.getUpdateTime());
        }

        if (!TextUtils.isEmpty(d.getLastCid())) {
            values.put(SearchBoxDownloadTable.lastcid.name(), d.getLastCid());
        }

        if (!TextUtils.isEmpty(d.getDownloadInfo())) {
            values.put(SearchBoxDownloadTable.bookdownloadinfo.name(),
                    d.getDownloadInfo());
        }

        if (!TextUtils.isEmpty(d.getLastChapter())) {
            values.put(SearchBoxDownloadTable.lastchapter.name(),
                    d.getLastChapter());
        }

        if (!TextUtils.isEmpty(d.getReadPosition())) {
            values.put(SearchBoxDownloadTable.viewposition.name(),
                    d.getReadPosition());
        }

        // Both a null and a negative progress are skipped, and 0 is written.
        if (d.getViewProgress() != null && d.getViewProgress() >= 0) {
            values.put(SearchBoxDownloadTable.viewprogress.name(), d.getViewProgress());
        }

        if (!TextUtils.isEmpty(d.getFree())) {
            values.put(SearchBoxDownloadTable.bookfree.name(), d.getFree());
        }

        // Stores getAnonymousUid as returned, even when that is "anonymous". getUserFilter matches
        // such rows for every user.
        values.put(SearchBoxDownloadTable.uid.name(),
                NovelUtility.getAnonymousUid());

        if (!TextUtils.isEmpty(d.getOperateStatus())) {
            values.put(SearchBoxDownloadTable.operatestatus.name(),
                    d.getOperateStatus());
        }

        if (d.getOperateTime() > 0) {
            values.put(SearchBoxDownloadTable.operatetime.name(),
                    d.getOperateTime());
        }

        if (!TextUtils.isEmpty(d.getCurrentCid())) {
            values.put(SearchBoxDownloadTable.currentcid.name(),
                    d.getCurrentCid());
        }

        // Exact comparison with the -1.0F sentinel, so any other value, including 0, is written.
        if (d.getChapterProgress() != -1.0F) {
            values.put(SearchBoxDownloadTable.chapterprogress.name(),
                    d.getChapterProgress());
        }


        return values;
    }

    /**
     * Adds three fields to the common columns: bookneednewtime, booksrc and autobuy.
     */
    public ContentValues buildValues(NovelRecord record) {

        ContentValues values = toContentValues(record);

        // The gap is stored only when both times are positive. A response time of 5000 and an
        // update time of 2000 give abs(5000 - 2000) = 3000, and the result stays the same if the
        // order is reversed.
        if (record.getUpdateTime() > 0 && record.getResponseTime() > 0) {
            long updateFre = Math.abs(record.getResponseTime()
                    - record.getUpdateTime());
            values.put(SearchBoxDownloadTable.bookneednewtime.name(), updateFre);
        }

        if (!TextUtils.isEmpty(record.getBookSrc())) {
            values.put(SearchBoxDownloadTable.booksrc.name(), record.getBookSrc());
        }

        if (!TextUtils.isEmpty(record.getAutoBuy())) {
            values.put(SearchBoxDownloadTable.autobuy.name(), record.getAutoBuy());
        }

        return values;
    }

    /**
     * Queues an update of this user's booktype 1 or 2 rows for the record's gid. The update never
     * inserts, so a gid without such a row stays absent. The listener fires after a successful
     * transaction.
     */
    public void updateBook(final NovelRecord record, final int bookType,
                           final OnTransactionFinishedListener listener) {
        // Matching types 1 and 2 lets a book switch between those types through the bookType
        // argument and still be found.
        final String whereClause = SearchBoxDownloadTable.gid.name()
                + "=?"
                + " AND (" + SearchBoxDownloadTable.booktype.name() + " = 1"
                + " OR " + SearchBoxDownloadTable.booktype.name() + " = 2)"
                + getUserFilter();

        final String[] whereArgs = {String.valueOf(record.getGId())};
        runDbTask(new DbOperation() {
            @Override
            public boolean doInTransaction(SQLiteDatabase db) {
                try {
                    ContentValues values = buildValues(record);
                    // -1 leaves the booktype from toContentValues in place, which means it is not
                    // written when the record's type is 0 or below.
                    if (bookType != -1) {
                        values.put(SearchBoxDownloadTable.booktype.name(),
                                bookType);
                    }
                    // contenttype is always written, unlike the conditional columns above.
                    values.put(SearchBoxDownloadTable.contenttype.name(),
                            record.getContentType());

                    if (!TextUtils.isEmpty(record.getDownloadInfo())) {
                        values.put(
                                SearchBoxDownloadTable.bookdownloadinfo.name(),
                                record.getDownloadInfo());

                    }
                    values.put(SearchBoxDownloadTable.uid.name(), NovelUtility.getAnonymousUid());

                    // Each update marks the row as "add" and stamps it with the current wall-clock
                    // time in milliseconds.
                    values.put(SearchBoxDownloadTable.operatestatus.name(),
                            "add");

                    values.put(SearchBoxDownloadTable.operatetime.name(),
                            System.currentTimeMillis());

                    // Row values are read from the record when the task runs, not when it is
                    // queued.
                    db.update(
                            "searchboxdownload", values,
                            whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, listener);
    }


    /**
     * Finds this user's rows with the given txtid and booktype 4 or 5. The cursor is null on
     * SQLException, and the caller closes it.
     */
    public Cursor queryByTxtId(String id) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery(
                    "select * from searchboxdownload"
                            + " where " + SearchBoxDownloadTable.txtid.name()
                            + " = ?"
                            + " and "
                            + SearchBoxDownloadTable.booktype.name()
                            + " in (4,5)"
                            + getUserFilter(),
                    new String[]{String.valueOf(id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;

    }


    /**
     * 从database中，获取gid等于这个gid的整张表的记录
     */
    public Cursor queryNovelByGid(long gid) {
        Cursor cursor = null;
        try {
            // Limited to booktype 1 or 2, so rows hidden with a negative booktype and rows of
            // other types are left out.
            cursor = dbHelper.getReadableDatabase().rawQuery(
                    "select * from searchboxdownload"
                            + " where " + SearchBoxDownloadTable.gid.name()
                            + " = ?" + " and "
                            + SearchBoxDownloadTable.booktype.name()
                            + " in (1,2)"
                            + getUserFilter(), new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns this user's booktype 0 rows for the gid, plus booktype 1 rows whose download_id is
     * non-negative.
     */
    public Cursor queryBookByGid(long gid) {
        // The inner parentheses keep the OR together before the user filter's AND is appended.
        String sql = "select * from searchboxdownload"
                + " where " + SearchBoxDownloadTable.gid.name() + " = ?"
                + " and ("
                + SearchBoxDownloadTable.booktype.name()
                + " =0"
                + " or ("
                + SearchBoxDownloadTable.booktype.name()
                + " = 1"
                + " and "
                + SearchBoxDownloadTable.download_id.name()
                + " >= 0))"
                + getUserFilter();

        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery(sql,
                    new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns every visible row of the gid for this user. booktype >= 0 leaves out only the hidden
     * rows.
     */
    public Cursor queryAllByGid(long gid) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery(
                    "select * from searchboxdownload"
                            + " where " + SearchBoxDownloadTable.gid.name()
                            + " = ?" + " AND "
                            + SearchBoxDownloadTable.booktype.name()
                            + " >=0 "
                            + getUserFilter(), new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Returns all of this user's booktype 1 rows, whatever their gid. The cursor is null on
     * SQLException.
     */
    public Cursor queryBookTypeOne() {

        Cursor cusor = null;

        // The booktype is bound as the string "1", and SQLite's column affinity lets it match an
        // integer column.
        String sql = "select * from searchboxdownload"
                + " where "
                + SearchBoxDownloadTable.booktype.name() + " = ?"
                + getUserFilter();

        try {
            cusor = dbHelper.getReadableDatabase().rawQuery(sql,
                    new String[]{String.valueOf(1)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cusor;
    }


    /**
     * Returns a fragment that starts with " AND", so it must follow an existing condition. With
     * uid "u1" it gives " AND (uid = 'u1' OR uid = 'anonymous')". Rows owned by "anonymous"
     * therefore match every user.
     */
    public String getUserFilter() {
        String uid = NovelUtility.getAnonymousUid();

        // When getAnonymousUid reports "anonymous", the filter matches BookSyncState's default uid
        // in its place.
        if (TextUtils.equals(uid, "anonymous")) {
            uid = BookSyncState.getDefaultUid();
        }
        // the uid is inlined as a SQL literal, so quotes are doubled
        if (uid != null) {
            uid = uid.replace("'", "''");
        }
        // A null uid is concatenated as the text null.
        return " AND (" + SearchBoxDownloadTable.uid.name() + " = '" + uid
                + "' OR " + SearchBoxDownloadTable.uid.name() + " = '"
                + "anonymous" + "')";
    }

    // hides the rows of a gid by moving their booktype below zero
    public void markHiddenByGid(Long gid) {
        // The update runs synchronously on the caller's thread and has no user filter, so it
        // affects matching rows of every uid. Only SQLException is caught.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            StringBuffer sb = new StringBuffer();
            // booktype becomes booktype - 100 for rows that are still visible (booktype >= 0).
            // Type 1 becomes -99, which every query requiring booktype >= 0 or a specific type
            // then skips. A null gid produces "gid = null", which matches no row.
            sb.append("UPDATE ")
                    .append("searchboxdownload")
                    .append(" SET ")
                    .append(SearchBoxDownloadTable.booktype)
                    .append(" = ").append(SearchBoxDownloadTable.booktype)
                    .append(" - ").append(100).append(" WHERE ")
                    .append(SearchBoxDownloadTable.booktype).append(" >= 0").append(" AND ")
                    .append(SearchBoxDownloadTable.gid).append(" = ")
                    .append(gid);
            String sql = sb.toString();
            // The gid is concatenated into the SQL, not bound as an argument.
            db.execSQL(sql);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses markHiddenByGid for every row of this gid whose booktype is negative. It runs
     * synchronously, with no user filter, and catches only SQLException.
     */
    public void markVisibleByGid(Long gid) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            StringBuffer sb = new StringBuffer();
            // booktype becomes booktype + 100, so -99 returns to 1. The round trip restores the
            // type exactly whenever the original type was between 0 and 99.
            sb.append("UPDATE ")
                    .append("searchboxdownload")
                    .append(" SET ")
                    .append(SearchBoxDownloadTable.booktype)
                    .append(" = ").append(SearchBoxDownloadTable.booktype)
                    .append(" + ").append(100).append(" WHERE ")
                    .append(SearchBoxDownloadTable.booktype).append(" < 0").append(" AND ")
                    .append(SearchBoxDownloadTable.gid).append(" = ")
                    .append(gid);
            String sql = sb.toString();
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a delete of only the hidden (negative booktype) rows of this gid, for every uid.
     */
    public void removeHiddenByGid(final long gid) {
        runDbTask(new DbOperation() {
            @Override
            public boolean doInTransaction(SQLiteDatabase db) {
                try {
                    // The gid is bound as a "?" argument, unlike the concatenation in the mark
                    // methods.
                    db.delete("searchboxdownload", SearchBoxDownloadTable.gid +
                                    " = ? AND " + SearchBoxDownloadTable.booktype + " < 0 "
                            , new String[]{String.valueOf(gid)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Each operation runs on the single-thread serial executor named novel_db_task, so queued
     * writes never overlap and keep their submission order.
     */
    protected void runDbTask(final DbOperation dbOperation,
                             final OnTransactionFinishedListener listener) {
        ElasticTaskExecutor.getSerialExecutor(dbTaskName, 1).execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // The writable database is fetched when the task runs rather than when it
                        // is queued, so opening it also happens off the caller's thread.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        dbOperation.runInTransaction(db);

                        // The listener runs on the executor thread, and only when the operation
                        // reports success. A failed transaction ends without any callback.
                        if (dbOperation.isSuccessful()) {
                            if (listener != null) {
                                listener.onFinished();
                            }
                        }
                    }
                }
        );

    }

}
