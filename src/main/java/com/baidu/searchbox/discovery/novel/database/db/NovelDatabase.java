/*
 * Defines the novel database: a holder for an SQLiteOpenHelper, plus one shared helper that builds
 * four tables when the database file is first created and fills them from earlier storage.
 * onCreate issues the CREATE statements for the download, new-tip, shelf-group and rank-list
 * tables. Depending on NovelFlags.isSearchBoxHost, it then queues either three copy tasks that
 * read old tables through NovelSqlOperator.queryOldDbTable, or one task that reads
 * queryOldSdkTable. Each copy task is handed to ElasticTaskExecutor and wraps its inserts in one
 * transaction on the database passed to onCreate. That transaction commits only if the loop
 * finishes without an exception. When no old download table comes back, the download copies
 * instead seed rows from the Downloads.Impl content URI, keyed only by download id.
 */
package com.baidu.searchbox.discovery.novel.database.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelFlags;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.download.model.Downloads;

import java.io.Closeable;
import java.io.IOException;

/**
 * Main database description.
 *
 */
public class NovelDatabase implements Closeable {
    public static final String LEGACY_DB_NAME = "com.baidu.searchbox.novel_SearchBox_Novel.db";

    /**
     * File name constant for the current database; the helper's actual file is the name passed to
     * getInstance or to its constructor.
     */
    public static final String DB_NAME = "SearchBoxNovel.db";

    private static final int LEGACY_DB_VERSION = 1;
    /**
     * Assigned in the static block rather than in its declaration, so it is not a compile-time
     * constant, and classes that read it get the runtime value instead of an inlined copy.
     */
    public static final int DB_VERSION;

    static {
        DB_VERSION = 1;
    }

    /**
     * Helper supplied at construction and fixed for the object's lifetime.
     */
    protected final SQLiteOpenHelper mOpenHelper;

    protected NovelDatabase(Context context, SQLiteOpenHelper openHelper) {
        mOpenHelper = openHelper;
    }

    @Override
    public void close() throws IOException {
    }

    /**
     * SQLiteOpenHelper for the novel tables. The framework calls onCreate once, when the database
     * file does not yet exist, and onOpen on every open, so both schema creation and the one-time
     * data migration hang off onCreate.
     */
    public static final class NovelDbOpenHelper extends SQLiteOpenHelper {

        /**
         * Captured once from AppRuntime when the class is initialized, and shared by every helper
         * instance.
         */
        protected static Context mContext = AppRuntime.getAppContext();
        /**
         * File path of the database most recently opened through this helper, written in onOpen.
         */
        private String mPath;

        /**
         * volatile, so a thread that sees a non-null instance in the unlocked check also sees a
         * fully constructed helper.
         */
        private static volatile NovelDbOpenHelper instance;

        /**
         * Lazily creates one shared helper with double-checked locking. The unlocked null test
         * skips the lock once the instance exists, and the second test inside the lock stops two
         * racing threads from both constructing one. The first call fixes the name and version and
         * later arguments are ignored: getInstance(ctx, "a.db", 1) followed by getInstance(ctx,
         * "b.db", 2) returns the helper for a.db at version 1.
         */
        public static NovelDbOpenHelper getInstance(Context context, String name, int dbVersion) {
            if (instance == null) {
                synchronized (NovelDbOpenHelper.class) {
                    if (instance == null) {
                        instance = new NovelDbOpenHelper(context, name, dbVersion);
                    }
                }
            }

            return instance;
        }

        /**
         * Public, so helpers can also be built outside the shared instance; the null factory
         * argument makes SQLite use its default cursor type.
         */
        public NovelDbOpenHelper(Context context, String name, int dbVersion) {
            super(context, name, null, dbVersion);
        }

        /**
         * on create db
         */
        @Override
        public void onCreate(final SQLiteDatabase db) {
            // create usual tables
            createDownloadTable(db);
            // All tables are created before any copy task is queued, so every task inserts into a
            // table that exists. onCreate runs only for a new database file, which is why the
            // plain CREATE TABLE statements do not meet existing tables.
            createNewTipAlertTable(db);
            createShelfGroupTable(db);
            createRankListTable(db);

            // The flag picks the migration source. When it is set, the download, new-tip and
            // shelf-group tables are each copied from the old database by their own task.
            // Otherwise only the download table is filled, from the SDK books table. Neither
            // branch fills ranklist.
            if (NovelFlags.isSearchBoxHost) {
                copyDownloadOldData(db);
                copyNewTipOldData(db);
                copyShelfGroupOldData(db);
                noOpStep(db);
            } else {
                copySdkOldData(db);
            }
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, int oldV, final int newV) {
        }


        /**
         * Queues a one-off task that fills searchboxdownload from the old SDK books table, or from
         * download ids in the Downloads.Impl provider if that query gives no cursor. The Runnable
         * captures the database reference and uses it after onCreate has returned; nothing in
         * onCreate waits for it.
         */
        private void copySdkOldData(final SQLiteDatabase database) {
            ElasticTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // A null database makes the task do nothing at all.
                    if (database != null) {
                        Cursor cursor = null;
                        Cursor cursor2 = null;
                        try {
                            // A null cursor here sends control to the provider-based fallback,
                            // which returns on its own. A non-null cursor takes the full-row copy
                            // further down.
                            cursor = NovelSqlOperator.getInstance().queryOldSdkTable("books");
                            if (cursor == null) {
                                try {
                                    // All fallback inserts share one transaction: they commit
                                    // together at setTransactionSuccessful, or all roll back if
                                    // anything throws first.
                                    database.beginTransaction();

                                    String downloadIds[] = new String[]{
                                            "_id",
                                            "hint",
                                            "mimetype"
                                    };
                                    // Asks for _id, hint and mimetype with no selection, so every
                                    // provider row is visited; only _id is read below.
                                    cursor2 = AppRuntime.getAppContext().getContentResolver().query(
                                            Downloads.Impl.CONTENT_URI,
                                            downloadIds,
                                            null,
                                            null,
                                            null);
                                    // A null provider cursor skips the loop, and the empty
                                    // transaction still commits.
                                    if (cursor2 != null) {

                                        int idIndex = cursor2.getColumnIndex("_id");

                                        while (cursor2.moveToNext()) {

                                            int downloadId = cursor2.getInt(idIndex);
                                            Cursor novelCursor = null;
                                            try {
                                                // Looks for an existing row with this download_id
                                                // whose booktype is 0 or 1. For download id 42, the
                                                // query binds "42" to download_id=? and adds the
                                                // condition booktype in ( 0 , 1).
                                                novelCursor = database.query("searchboxdownload",
                                                        null,
                                                        SearchBoxDownloadTable.download_id.name()
                                                                + "=?" + " AND "
                                                                + SearchBoxDownloadTable.booktype.name()
                                                                + " in ( 0 , 1)",
                                                        new String[]{ String.valueOf(downloadId) },
                                                        null,
                                                        null,
                                                        null);
                                                if (novelCursor != null) {
                                                    //if no record,insert it,otherwise,do nothing
                                                    if (!novelCursor.moveToFirst()) {
                                                        // Only download_id is given, so every other column
                                                        // takes its table default. For id 42 the new row has
                                                        // booktype 1, is_read 1, bookfree '1', uid
                                                        // 'anonymous', operatestatus 'add' and extra1 '{}'.
                                                        // Because booktype 1 matches the query above, a
                                                        // repeat of id 42 later in the provider cursor finds
                                                        // this row and is not inserted again.
                                                        ContentValues values3 = new ContentValues();
                                                        values3.put(SearchBoxDownloadTable.download_id.name(),
                                                                downloadId);
                                                        database.insert("searchboxdownload",
                                                                null,
                                                                values3);
                                                    }
                                                }
                                            } finally {
                                                // Closed on each iteration, also when the query or
                                                // insert throws, so no cursor is left open per
                                                // provider row.
                                                Closeables.closeSafely(novelCursor);
                                            }
                                        }
                                    }
                                    // Reached only after the whole loop. An exception before this
                                    // line leaves the transaction unmarked, and endTransaction
                                    // then rolls it back.
                                    database.setTransactionSuccessful();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    try {
                                        // endTransaction commits or rolls back depending on
                                        // whether setTransactionSuccessful ran. A failure here is
                                        // caught so that cursor2 is still closed.
                                        database.endTransaction();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Closeables.closeSafely(cursor2);
                                }
                                // Leaves the task after the fallback so the full-row copy below is
                                // skipped; the enclosing finally block still runs on the way out.
                                return;
                            }

                            // The full-row copy runs in one transaction, so the whole books table
                            // is committed at once, or none of it is on any exception.
                            database.beginTransaction();
                            // Column positions are looked up once by name, not per row.
                            // getColumnIndex returns -1 for a column the old table lacks, and
                            // reading at -1 throws, which rolls back the whole copy.
                            int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable.download_id.name());
                            int isreadIndex = cursor.getColumnIndex(SearchBoxDownloadTable.is_read.name());
                            int gidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                            int viewpInedex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                            int booktypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                            int bookauthorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                            int booknameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                            int bookcoverurlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                            int booknewchapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                            int bookupdatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                            int bookneednewtimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                            int booksrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                            int bookdownloadinfoIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo.name());
                            int bookneednewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                            int bookreadtimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                            int bookcurrentchapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                            int attachmentIndex = cursor.getColumnIndex(SearchBoxDownloadTable.attachment.name());
                            int lastcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastcid.name());
                            int lastchapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastchapter.name());
                            int offlineurlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.offlineurl.name());
                            int offlineurltimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.offlineurltime.name());
                            int bookfreeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                            int autobuyIndex = cursor.getColumnIndex(SearchBoxDownloadTable.autobuy.name());
                            int viewprogressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                            int bookaccesstimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());
                            int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                            int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name());
                            int contenttypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());

                            // One insert per old row; an empty books table just commits an empty
                            // transaction.
                            while (cursor.moveToNext()) {
                                ContentValues values = new ContentValues();

                                // _id is not copied, so SQLite assigns a fresh row id to each
                                // inserted book.
                                int downloadid = cursor.getInt(idIndex);
                                values.put(SearchBoxDownloadTable.download_id.name(), downloadid);

                                int isread = cursor.getInt(isreadIndex);
                                values.put(SearchBoxDownloadTable.is_read.name(), isread);

                                long gid = cursor.getLong(gidIndex);
                                values.put(SearchBoxDownloadTable.gid.name(), gid);

                                String viewpositionobj = cursor.getString(viewpInedex);
                                values.put(SearchBoxDownloadTable.viewposition.name(),
                                        viewpositionobj);

                                int booktypeInt = cursor.getInt(booktypeIndex);
                                values.put(SearchBoxDownloadTable.booktype.name(), booktypeInt);

                                String bookauthorObj = cursor.getString(bookauthorIndex);
                                values.put(SearchBoxDownloadTable.bookauthor.name(),
                                        bookauthorObj);

                                String booknameObj = cursor.getString(booknameIndex);
                                values.put(SearchBoxDownloadTable.bookname.name(),
                                        booknameObj);

                                String bookcoverurlObj = cursor.getString(bookcoverurlIndex);
                                values.put(SearchBoxDownloadTable.bookcoverurl.name(),
                                        bookcoverurlObj);

                                String booknewchapterObj = cursor.getString(booknewchapterIndex);
                                values.put(SearchBoxDownloadTable.booknewchapter.name(),
                                        booknewchapterObj);

                                long bookupdatetime = cursor.getLong(bookupdatetimeIndex);
                                values.put(SearchBoxDownloadTable.bookupdatetime.name(),
                                        bookupdatetime);

                                long bookneednewtime = cursor.getLong(bookneednewtimeIndex);
                                values.put(SearchBoxDownloadTable.bookneednewtime.name(),
                                        bookneednewtime);

                                String booksrcObj = cursor.getString(booksrcIndex);
                                values.put(SearchBoxDownloadTable.booksrc.name(),
                                        booksrcObj);

                                String bookdownloadinfoObj = cursor.getString(bookdownloadinfoIndex);
                                values.put(SearchBoxDownloadTable.bookdownloadinfo.name(),
                                        bookdownloadinfoObj);

                                int bookneednewInt = cursor.getInt(bookneednewIndex);
                                values.put(SearchBoxDownloadTable.bookneednew.name(),
                                        bookneednewInt);

                                long bookreadtime = cursor.getLong(bookreadtimeIndex);
                                values.put(SearchBoxDownloadTable.bookreadtime.name(),
                                        bookreadtime);

                                String bookcurrentchapterObj = cursor.getString(bookcurrentchapterIndex);
                                values.put(SearchBoxDownloadTable.bookcurrentchapter.name(),
                                        bookcurrentchapterObj);

                                String attachmentObj = cursor.getString(attachmentIndex);
                                values.put(SearchBoxDownloadTable.attachment.name(),
                                        attachmentObj);

                                String lastcidObj = cursor.getString(lastcidIndex);
                                values.put(SearchBoxDownloadTable.lastcid.name(),
                                        lastcidObj);

                                String lastchapterObj = cursor.getString(lastchapterIndex);
                                values.put(SearchBoxDownloadTable.lastchapter.name(),
                                        lastchapterObj);

                                String offlineurlObj = cursor.getString(offlineurlIndex);
                                values.put(SearchBoxDownloadTable.offlineurl.name(),
                                        offlineurlObj);

                                long offlineurltime = cursor.getLong(offlineurltimeIndex);
                                values.put(SearchBoxDownloadTable.offlineurltime.name(),
                                        offlineurltime);

                                // bookfree and autobuy are read as strings to match their TEXT
                                // columns.
                                String bookfreeObj = cursor.getString(bookfreeIndex);
                                values.put(SearchBoxDownloadTable.bookfree.name(),
                                        bookfreeObj);

                                String autobuyObj = cursor.getString(autobuyIndex);
                                values.put(SearchBoxDownloadTable.autobuy.name(),
                                        autobuyObj);

                                float viewprogress = cursor.getFloat(viewprogressIndex);
                                values.put(SearchBoxDownloadTable.viewprogress.name(),
                                        viewprogress);

                                long bookaccesstime = cursor.getLong(bookaccesstimeIndex);
                                values.put(SearchBoxDownloadTable.bookaccesstime.name(),
                                        bookaccesstime);

                                // getString gives null for a NULL cell, and putting null writes an
                                // explicit NULL instead of the column default. For uid, which is
                                // declared NOT NULL, that makes this row's insert fail.
                                String uidObj = cursor.getString(uidIndex);
                                values.put(SearchBoxDownloadTable.uid.name(), uidObj);

                                String currentcidObj = cursor.getString(currentcidIndex);
                                values.put(SearchBoxDownloadTable.currentcid.name(), currentcidObj);

                                int contenttypeInt = cursor.getInt(contenttypeIndex);
                                values.put(SearchBoxDownloadTable.contenttype.name(), contenttypeInt);

                                // Columns not put above get their defaults: operatestatus 'add',
                                // operatetime -1, chapterprogress -1, extra1 '{}' and txtid NULL.
                                // SQLiteDatabase.insert reports a failed row by returning -1
                                // rather than throwing, so that row is skipped and the loop goes
                                // on.
                                database.insert("searchboxdownload",
                                        null,
                                        values);
                            }
                            database.setTransactionSuccessful();
                        } catch (Exception ex) {
                            // Failures are only printed; onCreate has already returned and gets no
                            // result from the copy.
                            ex.printStackTrace();
                        } finally {
                            try {
                                database.endTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Both cursors are closed on every exit from the try, including the
                            // early return after the fallback.
                            Closeables.closeSafely(cursor);
                            Closeables.closeSafely(cursor2);
                        }
                    }
                }
            }, "NovelDbConrol.copySDKOldDataToNewDB", 2);
        }

        /**
         * Creates new_tip_alert and a trigger that bounds its row count.
         */
        private void createNewTipAlertTable(SQLiteDatabase db) {
            // Worked case: with 200 rows, inserting the 201st makes the count 201, which is above
            // 200, so the 30 rows with the smallest new_tip_alert_stamp are deleted and 171
            // remain. The check runs after every insert, including those from copyNewTipOldData.
            // The deleted rows can include the row just inserted if its stamp is among the oldest.
            db.execSQL(buildNewTipAlertSql());
            //超过200条时，触发删除动作，删除最旧timestamp的30条记录
            db.execSQL("CREATE TRIGGER new_tip_alert_insert AFTER INSERT ON "
                    + "new_tip_alert"
                    + " WHEN ( SELECT count(*) FROM "
                    + "new_tip_alert"
                    + " ) > " + 200
                    + " BEGIN DELETE FROM "
                    + "new_tip_alert"
                    + " WHERE " + "_id"
                    + " IN (SELECT " + "_id"
                    + " FROM " + "new_tip_alert"
                    + " ORDER BY " + "new_tip_alert_stamp" + " ASC"
                    + " LIMIT 30); END"
            );
        }

        /**
         * Queues a task that copies new_tip_alert rows from the old database, keeping their _id
         * values; it is queued only in the NovelFlags.isSearchBoxHost branch of onCreate.
         */
        private void copyNewTipOldData(final SQLiteDatabase database) {
            ElasticTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Cursor cursor = NovelSqlOperator.getInstance().queryOldDbTable("new_tip_alert");
                    try {
                        // A null cursor skips the copy, and nothing is inserted.
                        if (cursor != null) {
                            database.beginTransaction();
                            long start = System.currentTimeMillis();
                            int idIndex = cursor.getColumnIndex("_id");
                            int keyIndex = cursor.getColumnIndex("new_tip_alert_key");
                            int stampIndex = cursor.getColumnIndex("new_tip_alert_stamp");
                            while (cursor.moveToNext()) {
                                ContentValues values = new ContentValues();
                                // _id is copied, so a duplicate id makes that insert return -1
                                // without stopping the loop. The trigger trims while copying: 250
                                // rows with distinct ids drop to 171 after the 201st insert, drop
                                // to 171 again after the 231st, and end at 190.
                                values.put("_id", cursor.getInt(idIndex));
                                values.put("new_tip_alert_key", cursor.getString(keyIndex));
                                values.put("new_tip_alert_stamp", cursor.getLong(stampIndex));
                                database.insert("new_tip_alert",
                                        null,
                                        values);
                            }
                            // Committed only after every old row has been offered to insert; an
                            // exception before this point rolls them all back.
                            database.setTransactionSuccessful();
                            long cost = System.currentTimeMillis() - start;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            database.endTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Closeables.closeSafely(cursor);
                    }
                }
            }, "NovelDbConrol.copyNewTipOldDataToNewDB", 2);
        }

        /**
         * create shelfAll groups table
         */
        private void createShelfGroupTable(SQLiteDatabase db) {
            db.execSQL(buildShelfGroupSql());
        }

        /**
         * Queues the same kind of copy for novelshelfgroup, carrying over group_id, uid, gid_list,
         * name, description and both timestamps.
         */
        private void copyShelfGroupOldData(final SQLiteDatabase database) {
            ElasticTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Cursor cursor = NovelSqlOperator.getInstance().queryOldDbTable("novelshelfgroup");
                    try {
                        if (cursor != null) {
                            database.beginTransaction();
                            long start = System.currentTimeMillis();
                            int idIndex = cursor.getColumnIndex("group_id");
                            int uidIndex = cursor.getColumnIndex("uid");
                            int gidListIndex = cursor.getColumnIndex("gid_list");
                            int nameIndex = cursor.getColumnIndex("group_name");
                            int descIndex = cursor.getColumnIndex("group_desc");
                            int createIndex = cursor.getColumnIndex("create_time");
                            int editIndex = cursor.getColumnIndex("edit_time");
                            while (cursor.moveToNext()) {
                                ContentValues values = new ContentValues();
                                // group_id is the primary key, so an old row repeating a group_id
                                // fails to insert and the loop moves on. A NULL uid fails the same
                                // way, because the explicit null overrides the 'anonymous' default
                                // on a NOT NULL column.
                                values.put("group_id", cursor.getString(idIndex));
                                values.put("uid", cursor.getString(uidIndex));
                                values.put("gid_list", cursor.getString(gidListIndex));
                                values.put("group_name", cursor.getString(nameIndex));
                                values.put("group_desc", cursor.getString(descIndex));
                                // Both times are read with getLong, so they are stored as whole
                                // numbers.
                                values.put("create_time", cursor.getLong(createIndex));
                                values.put("edit_time", cursor.getLong(editIndex));
                                database.insert("novelshelfgroup",
                                        null,
                                        values);
                            }
                            database.setTransactionSuccessful();
                            long cost = System.currentTimeMillis() - start;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            database.endTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Closeables.closeSafely(cursor);
                    }
                }
            }, "NovelDbConrol.copyShelfGroupOldDataToNewDB", 2);
        }

        private String buildShelfGroupSql() {
            StringBuilder sql = new StringBuilder();
            // When an insert omits them, uid defaults to 'anonymous' and both times to -1. LONG is
            // not one of SQLite's type names; under SQLite's affinity rules it gives these columns
            // NUMERIC affinity, which keeps whole numbers as integers.
            sql.append("CREATE TABLE ")
                    .append("novelshelfgroup").append("( ")
                    .append("group_id").append(" TEXT PRIMARY KEY,")
                    .append("uid").append(" TEXT NOT NULL DEFAULT 'anonymous',")
                    .append("gid_list").append(" TEXT,")
                    .append("group_name").append(" TEXT,")
                    .append("group_desc").append(" TEXT,")
                    .append("create_time").append(" LONG NOT NULL DEFAULT -1,")
                    .append("edit_time").append(" LONG NOT NULL DEFAULT -1);");
            return sql.toString();
        }

        /**
         * create usual download table
         */
        private void createDownloadTable(SQLiteDatabase db) {
            db.execSQL(buildDownloadTableSql());
        }

        /**
         * Host-branch counterpart of copySdkOldData. It uses the same provider fallback when
         * queryOldDbTable yields no cursor. Its full copy, however, carries every
         * searchboxdownload column, including _id, txtid, operatestatus, operatetime,
         * chapterprogress and extra1.
         */
        private void copyDownloadOldData(final SQLiteDatabase database) {
            ElasticTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (database != null) {
                        Cursor cursor = null;
                        Cursor cursor2 = null;
                        try {
                            cursor = NovelSqlOperator.getInstance().queryOldDbTable("searchboxdownload");
                            // A null cursor again selects the provider fallback, whose steps match
                            // the SDK variant step for step.
                            if (cursor == null) {
                                try {
                                    database.beginTransaction();
                                    long startTime = System.currentTimeMillis();
                                    String downloadIds[] = new String[]{
                                            "_id",
                                            "hint",
                                            "mimetype"
                                    };
                                    cursor2 = AppRuntime.getAppContext().getContentResolver().query(
                                            Downloads.Impl.CONTENT_URI,
                                            downloadIds,
                                            null,
                                            null,
                                            null);
                                    if (cursor2 != null) {

                                        int idIndex = cursor2.getColumnIndex("_id");

                                        while (cursor2.moveToNext()) {

                                            int downloadId = cursor2.getInt(idIndex);
                                            Cursor novelCursor = null;
                                            try {
                                                novelCursor = database.query("searchboxdownload",
                                                        null,
                                                        SearchBoxDownloadTable.download_id.name()
                                                                + "=?" + " AND "
                                                                + SearchBoxDownloadTable.booktype.name()
                                                                + " in ( 0 , 1)",
                                                        new String[]{ String.valueOf(downloadId) },
                                                        null,
                                                        null,
                                                        null);
                                                if (novelCursor != null) {
                                                    //if no record,insert it,otherwise,do nothing
                                                    if (!novelCursor.moveToFirst()) {
                                                        // Same defaulting as the SDK fallback: the row gets
                                                        // booktype 1, which the query above matches if this
                                                        // id appears again.
                                                        ContentValues values3 = new ContentValues();
                                                        values3.put(SearchBoxDownloadTable.download_id.name(),
                                                                downloadId);
                                                        database.insert("searchboxdownload",
                                                                null,
                                                                values3);
                                                    }
                                                }
                                            } finally {
                                                Closeables.closeSafely(novelCursor);
                                            }
                                        }
                                    }
                                    long endTime = System.currentTimeMillis();
                                    database.setTransactionSuccessful();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    try {
                                        database.endTransaction();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Closeables.closeSafely(cursor2);
                                }
                                // Skips the full copy; the enclosing finally still runs.
                                return;
                            }

                            // One transaction for the whole table copy, so an exception anywhere
                            // in the loop discards every row inserted so far.
                            database.beginTransaction();
                            long startTime = System.currentTimeMillis();
                            // _id is copied here, unlike the SDK path, so rows keep their old
                            // primary keys, and a repeated _id makes that insert return -1.
                            int idIndex = cursor.getColumnIndex(SearchBoxDownloadTable._id.name());
                            int downloadIdIndex = cursor.getColumnIndex(SearchBoxDownloadTable.download_id.name());
                            int isreadIndex = cursor.getColumnIndex(SearchBoxDownloadTable.is_read.name());
                            int gidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.gid.name());
                            int viewpInedex = cursor.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                            int booktypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                            int bookauthorIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookauthor.name());
                            int booknameIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookname.name());
                            int bookcoverurlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcoverurl.name());
                            int booknewchapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booknewchapter.name());
                            int bookupdatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookupdatetime.name());
                            int bookneednewtimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednewtime.name());
                            int booksrcIndex = cursor.getColumnIndex(SearchBoxDownloadTable.booksrc.name());
                            int bookdownloadinfoIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo.name());
                            int bookneednewIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookneednew.name());
                            int bookreadtimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookreadtime.name());
                            int bookcurrentchapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter.name());
                            int attachmentIndex = cursor.getColumnIndex(SearchBoxDownloadTable.attachment.name());
                            int lastcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastcid.name());
                            int lastchapterIndex = cursor.getColumnIndex(SearchBoxDownloadTable.lastchapter.name());
                            int offlineurlIndex = cursor.getColumnIndex(SearchBoxDownloadTable.offlineurl.name());
                            int offlineurltimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.offlineurltime.name());
                            int bookfreeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookfree.name());
                            int autobuyIndex = cursor.getColumnIndex(SearchBoxDownloadTable.autobuy.name());
                            int viewprogressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                            int txtidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.txtid.name());
                            int bookaccesstimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.bookaccesstime.name());// bookaccesstime
                            int uidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.uid.name());
                            int operatestatusIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatestatus.name());
                            int operatetimeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.operatetime.name());
                            int currentcidIndex = cursor.getColumnIndex(SearchBoxDownloadTable.currentcid.name()); // currentcid
                            int chapterprogressIndex = cursor.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name()); // chapterprogress
                            int contenttypeIndex = cursor.getColumnIndex(SearchBoxDownloadTable.contenttype.name());
                            // extra1 is looked up by its literal name, as it is in
                            // buildDownloadTableSql. An old table without that column gives -1,
                            // and the read below then throws and rolls back the copy.
                            int extra1Index = cursor.getColumnIndex("extra1");
                            while (cursor.moveToNext()) {
                                ContentValues values = new ContentValues();

                                int id = cursor.getInt(idIndex);
                                values.put(SearchBoxDownloadTable._id.name(), id);

                                int downloadid = cursor.getInt(downloadIdIndex);
                                values.put(SearchBoxDownloadTable.download_id.name(), downloadid);

                                int isread = cursor.getInt(isreadIndex);
                                values.put(SearchBoxDownloadTable.is_read.name(), isread);

                                long gid = cursor.getLong(gidIndex);
                                values.put(SearchBoxDownloadTable.gid.name(), gid);

                                String viewpositionobj = cursor.getString(viewpInedex);
                                values.put(SearchBoxDownloadTable.viewposition.name(),
                                        viewpositionobj);

                                int booktypeInt = cursor.getInt(booktypeIndex);
                                values.put(SearchBoxDownloadTable.booktype.name(), booktypeInt);

                                String bookauthorObj = cursor.getString(bookauthorIndex);
                                values.put(SearchBoxDownloadTable.bookauthor.name(),
                                        bookauthorObj);

                                String booknameObj = cursor.getString(booknameIndex);
                                values.put(SearchBoxDownloadTable.bookname.name(),
                                        booknameObj);

                                String bookcoverurlObj = cursor.getString(bookcoverurlIndex);
                                values.put(SearchBoxDownloadTable.bookcoverurl.name(),
                                        bookcoverurlObj);

                                String booknewchapterObj = cursor.getString(booknewchapterIndex);
                                values.put(SearchBoxDownloadTable.booknewchapter.name(),
                                        booknewchapterObj);

                                long bookupdatetime = cursor.getLong(bookupdatetimeIndex);
                                values.put(SearchBoxDownloadTable.bookupdatetime.name(),
                                        bookupdatetime);

                                long bookneednewtime = cursor.getLong(bookneednewtimeIndex);
                                values.put(SearchBoxDownloadTable.bookneednewtime.name(),
                                        bookneednewtime);

                                String booksrcObj = cursor.getString(booksrcIndex);
                                values.put(SearchBoxDownloadTable.booksrc.name(),
                                        booksrcObj);

                                String bookdownloadinfoObj = cursor.getString(bookdownloadinfoIndex);
                                values.put(SearchBoxDownloadTable.bookdownloadinfo.name(),
                                        bookdownloadinfoObj);

                                int bookneednewInt = cursor.getInt(bookneednewIndex);
                                values.put(SearchBoxDownloadTable.bookneednew.name(),
                                        bookneednewInt);

                                long bookreadtime = cursor.getLong(bookreadtimeIndex);
                                values.put(SearchBoxDownloadTable.bookreadtime.name(),
                                        bookreadtime);

                                String bookcurrentchapterObj = cursor.getString(bookcurrentchapterIndex);
                                values.put(SearchBoxDownloadTable.bookcurrentchapter.name(),
                                        bookcurrentchapterObj);

                                String attachmentObj = cursor.getString(attachmentIndex);
                                values.put(SearchBoxDownloadTable.attachment.name(),
                                        attachmentObj);

                                String lastcidObj = cursor.getString(lastcidIndex);
                                values.put(SearchBoxDownloadTable.lastcid.name(),
                                        lastcidObj);

                                String lastchapterObj = cursor.getString(lastchapterIndex);
                                values.put(SearchBoxDownloadTable.lastchapter.name(),
                                        lastchapterObj);

                                String txtidObj = cursor.getString(txtidIndex);
                                values.put(SearchBoxDownloadTable.txtid.name(),
                                        txtidObj);

                                String offlineurlObj = cursor.getString(offlineurlIndex);
                                values.put(SearchBoxDownloadTable.offlineurl.name(),
                                        offlineurlObj);

                                long offlineurltime = cursor.getLong(offlineurltimeIndex);
                                values.put(SearchBoxDownloadTable.offlineurltime.name(),
                                        offlineurltime);

                                String bookfreeObj = cursor.getString(bookfreeIndex);
                                values.put(SearchBoxDownloadTable.bookfree.name(),
                                        bookfreeObj);

                                String autobuyObj = cursor.getString(autobuyIndex);
                                values.put(SearchBoxDownloadTable.autobuy.name(),
                                        autobuyObj);

                                float viewprogress = cursor.getFloat(viewprogressIndex);
                                values.put(SearchBoxDownloadTable.viewprogress.name(),
                                        viewprogress);

                                long bookaccesstime = cursor.getLong(bookaccesstimeIndex);
                                values.put(SearchBoxDownloadTable.bookaccesstime.name(),
                                        bookaccesstime);

                                String uidObj = cursor.getString(uidIndex);
                                values.put(SearchBoxDownloadTable.uid.name(), uidObj);

                                // A NULL operatestatus overrides the 'add' default and, since the
                                // column is NOT NULL, makes this row's insert fail.
                                String operatestatusObj = cursor.getString(operatestatusIndex);
                                values.put(SearchBoxDownloadTable.operatestatus.name(), operatestatusObj);

                                long operatetime = cursor.getLong(operatetimeIndex);
                                values.put(SearchBoxDownloadTable.operatetime.name(), operatetime);

                                String currentcidObj = cursor.getString(currentcidIndex);
                                values.put(SearchBoxDownloadTable.currentcid.name(), currentcidObj);

                                float chapterprogress = cursor.getFloat(chapterprogressIndex);
                                values.put(SearchBoxDownloadTable.chapterprogress.name(), chapterprogress);

                                int contenttypeInt = cursor.getInt(contenttypeIndex);
                                values.put(SearchBoxDownloadTable.contenttype.name(), contenttypeInt);

                                // Copied as a string; a NULL here is stored as NULL rather than
                                // the '{}' default.
                                values.put("extra1", cursor.getString(extra1Index));

                                database.insert("searchboxdownload",
                                        null,
                                        values);
                            }
                            // Commits every inserted row at once, only after the loop has consumed
                            // the whole old table.
                            database.setTransactionSuccessful();
                            long endTime = System.currentTimeMillis();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            try {
                                database.endTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Closeables.closeSafely(cursor);
                            Closeables.closeSafely(cursor2);
                        }
                    }
                }
            }, "NovelDbConrol.copyOldDataToNewDB", 2);
        }

        /**
         * Builds the CREATE TABLE for searchboxdownload from the SearchBoxDownloadTable constant
         * names plus the literal extra1. The copy code uses the same names, so renaming a constant
         * renames the column in both places.
         */
        private String buildDownloadTableSql() {
            // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without _id gets the
            // next free id. These defaults decide the content of rows the provider fallback
            // inserts with only download_id. FLOAT columns get REAL affinity and LONG columns
            // NUMERIC affinity.
            String CREATE_SEARCHBOXDOWNLOAD_TABLE = "CREATE TABLE "
                    + "searchboxdownload" + "( "
                    + SearchBoxDownloadTable._id.name() + " INTEGER PRIMARY KEY,"
                    + SearchBoxDownloadTable.download_id.name() + " INTEGER NOT NULL DEFAULT -1,"
                    + SearchBoxDownloadTable.is_read.name() + " INTEGER NOT NULL DEFAULT 1,"
                    + SearchBoxDownloadTable.gid.name() + " INTEGER,"
                    + SearchBoxDownloadTable.viewposition.name() + " TEXT,"
                    + SearchBoxDownloadTable.booktype.name() + " INTEGER NOT NULL DEFAULT 1,"
                    + SearchBoxDownloadTable.bookauthor.name() + " TEXT,"
                    + SearchBoxDownloadTable.bookname.name() + " TEXT,"
                    + SearchBoxDownloadTable.bookcoverurl.name() + " TEXT,"
                    + SearchBoxDownloadTable.booknewchapter.name() + " TEXT,"
                    + SearchBoxDownloadTable.bookupdatetime.name() + " LONG,"
                    + SearchBoxDownloadTable.bookneednewtime.name() + " LONG NOT NULL DEFAULT -1,"
                    + SearchBoxDownloadTable.booksrc.name() + " TEXT,"
                    + SearchBoxDownloadTable.bookdownloadinfo.name() + " TEXT,"
                    + SearchBoxDownloadTable.bookneednew.name() + " INTEGER NOT NULL DEFAULT 0,"
                    + SearchBoxDownloadTable.bookreadtime.name() + " LONG NOT NULL DEFAULT -1,"
                    + SearchBoxDownloadTable.bookcurrentchapter.name() + " TEXT,"
                    + SearchBoxDownloadTable.attachment.name() + " TEXT,"
                    + SearchBoxDownloadTable.lastcid.name() + " TEXT,"
                    + SearchBoxDownloadTable.lastchapter.name() + " TEXT,"
                    + SearchBoxDownloadTable.offlineurl.name() + " TEXT,"
                    + SearchBoxDownloadTable.offlineurltime.name() + " LONG NOT NULL DEFAULT -1,"
                    + SearchBoxDownloadTable.bookfree.name() + " TEXT NOT NULL DEFAULT '1',"
                    + SearchBoxDownloadTable.autobuy.name() + " TEXT,"
                    + SearchBoxDownloadTable.viewprogress.name() + " FLOAT DEFAULT -1,"
                    + SearchBoxDownloadTable.txtid.name() + " TEXT,"
                    + SearchBoxDownloadTable.bookaccesstime.name() + " LONG NOT NULL DEFAULT 0,"
                    + SearchBoxDownloadTable.uid.name() + " TEXT NOT NULL DEFAULT 'anonymous',"
                    + SearchBoxDownloadTable.operatestatus.name() + " TEXT NOT NULL DEFAULT 'add',"
                    + SearchBoxDownloadTable.operatetime.name() + " LONG NOT NULL DEFAULT -1,"
                    + SearchBoxDownloadTable.currentcid.name() + " TEXT,"
                    + SearchBoxDownloadTable.chapterprogress.name() + " FLOAT NOT NULL DEFAULT -1,"
                    + SearchBoxDownloadTable.contenttype.name() + " INTEGER NOT NULL DEFAULT 1"
                    + "," +
                    "extra1" + " TEXT DEFAULT '{}');";

            return CREATE_SEARCHBOXDOWNLOAD_TABLE;

        }

        /**
         * Runs on every open of the database, after onCreate on the first open, and records the
         * file path in mPath.
         */
        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);

            if (db != null) {
                mPath = db.getPath();
            }
        }

        /**
         * Creates ranklist; nothing in this file inserts into it.
         */
        private void createRankListTable(SQLiteDatabase db) {
            db.execSQL(buildRankListSql());
        }

        private String buildRankListSql() {
            // ranklist has no primary key or constraints, so identical rows can sit side by side
            // and every column may be NULL.
            String buildRankListSqlSB = "CREATE TABLE "
                    + "ranklist" + "( "
                    + "rank_group" + " TEXT,"
                    + "rank_book_gid" + " INTEGER,"
                    + "rank_book_title" + " TEXT,"
                    + "rank_book_author" + " TEXT,"
                    + "rank_book_url" + " TEXT)";
            return buildRankListSqlSB;
        }

        private void noOpStep(final SQLiteDatabase db) {
        }

        private String buildNewTipAlertSql() {
            StringBuilder sql = new StringBuilder();
            // Only this statement uses IF NOT EXISTS, which makes it do nothing on an existing
            // table; the trigger created right after it has no such guard.
            sql.append("CREATE TABLE IF NOT EXISTS ").append("new_tip_alert").append("(")
                    .append("_id").append(" INTEGER PRIMARY KEY,")
                    .append("new_tip_alert_key").append(" TEXT,")
                    .append("new_tip_alert_stamp").append(" LONG")
                    .append(");");
            return sql.toString();
        }
    }
}
