/*
 * Process-wide SQLiteOpenHelper for the books table. It builds the full table on create and adds
 * columns one version step at a time on upgrade. If opening finds a corrupt file, it deletes that
 * file and opens again, so the framework recreates the database through onCreate and the stored
 * rows are lost. The file is located through BaseDbControl's static context and DB_NAME, so a
 * BaseDbControl must have been constructed before corruption can be handled.
 */
package com.baidu.searchbox.discovery.novel.database.db.oldsdk;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.concurrent.Executor;

public final class DbOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = "DbOpenHelper";

    /**
     * volatile, together with the double check in getInstance, lets other threads see a fully
     * built instance without taking the lock on every call.
     */
    private static volatile DbOpenHelper sInstance;

    private String mPath;

    private DbOpenHelper(Context pContext, String pName, int pVersion,
                         Executor pExecutor) {
        super(pContext, pName, null, pVersion);
    }

    /**
     * Only the first call's arguments take effect; later calls return that same instance whatever
     * context, name or version they pass.
     */
    public static DbOpenHelper getInstance(Context context, String name,
                                           int version, Executor executor) {
        if (sInstance == null) {
            synchronized (DbOpenHelper.class) {
                if (sInstance == null) {
                    sInstance = new DbOpenHelper(context, name, version, executor);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        mPath = db.getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one step for each version from oldVersion up to newVersion - 1. E.g. going from 1
        // to 4 runs case 1, which adds flow_duration, then cases 2 and 3, which both try to add
        // currentcid; the second ALTER fails, and addCurrentCidColumn swallows that error.
        for (int version = oldVersion; version < newVersion; version++) {
            switch (version) {
                case 0:
                    createTable(db);
                    break;
                case 3:
                    addCurrentCidColumn(db);
                    break;
                case 2:
                    addCurrentCidColumn(db);
                    break;
                // Falls through to default, which only breaks, so no other step runs for version
                // 1.
                case 1:
                    addFlowDurationColumn(db);
                default:
                    break;
            }
        }
    }

    /**
     * The base implementation throws, so opening with a version lower than the stored one fails.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    /**
     * Synchronized, so closing cannot interleave with the synchronized getters and their
     * corrupt-file reopen.
     */
    @Override
    public synchronized void close() {
        super.close();
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL(buildCreateTableSql());
    }

    /**
     * The primary key is the pair (gid, uid), so a gid can appear once per uid, and uid falls back
     * to 'anonymous'. The statement already includes flow_duration and currentcid, so a new table
     * needs none of the upgrade steps.
     */
    private String buildCreateTableSql() {
        StringBuilder builder = new StringBuilder();
        // Under SQLite's affinity rules, columns declared LONG take NUMERIC affinity and FLOAT
        // takes REAL.
        builder.append("CREATE TABLE ").append(NovelBookDbModel.TABLE_NAME)
                .append("( ")
                .append(NovelBookDbModel.FIELD_GID).append(" TEXT,")

                .append(NovelBookDbModel.FIELD_UID).append(" TEXT NOT NULL DEFAULT 'anonymous',")

                .append(NovelBookDbModel.FIELD_DOWNLOAD_ID).append(" INTEGER NOT NULL DEFAULT -1,")
                .append(NovelBookDbModel.FIELD_IS_READ).append(" INTEGER NOT NULL DEFAULT 1,")
                .append(NovelBookDbModel.FIELD_VIEW_POSITION).append(" TEXT,")

                .append(NovelBookDbModel.FIELD_BOOK_TYPE).append(" TEXT NOT NULL DEFAULT '1',")
                .append(NovelBookDbModel.FIELD_BOOK_AUTHOR).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_BOOK_NAME).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_BOOK_COVER_URL).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_BOOK_NEW_CHAPTER).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_BOOK_UPDATE_TIME).append(" LONG,")
                .append(NovelBookDbModel.FIELD_BOOK_NEED_NEWTIME).append(" LONG NOT NULL DEFAULT -1,")
                .append(NovelBookDbModel.FIELD_BOOK_SRC).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_BOOK_DOWNLOADINFO).append(" TEXT,")

                .append(NovelBookDbModel.FIELD_BOOK_NEED_NEW).append(" INTEGER NOT NULL DEFAULT 0,")
                .append(NovelBookDbModel.FIELD_BOOK_READ_TIME).append(" LONG NOT NULL DEFAULT -1,")
                .append(NovelBookDbModel.FIELD_BOOK_CURRENT_CHAPTER).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_BOOK_CURRENT_CHAPTER_ID).append(" TEXT,")

                .append(NovelBookDbModel.FIELD_ATTACHMENT).append(" TEXT,")

                .append(NovelBookDbModel.FIELD_LAST_CID).append(" TEXT,")

                .append(NovelBookDbModel.FIELD_LAST_CHAPTER).append(" TEXT,")

                .append(NovelBookDbModel.FIELD_OFFLINE_URL).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_OFFLINE_URL_TIME).append(" LONG NOT NULL DEFAULT -1,")

                .append(NovelBookDbModel.FIELD_BOOK_FREE).append(" TEXT NOT NULL DEFAULT '1',")
                .append(NovelBookDbModel.FIELD_AUTO_BUY).append(" TEXT NOT NULL DEFAULT '0',")
                .append(NovelBookDbModel.FIELD_EXTRA).append(" TEXT,")
                .append(NovelBookDbModel.FIELD_VIEW_PROGRESS).append(" FLOAT DEFAULT -1,")
                .append(NovelBookDbModel.FIELD_CONTENT_TYPE).append(" INTEGER NOT NULL DEFAULT 1,")
                .append(NovelBookDbModel.FIELD_BOOK_ACCESS_TIME).append(" LONG NOT NULL DEFAULT 0,")
                .append(NovelBookDbModel.FIELD_FLOW_DURATION).append(" TEXT,")

                .append(" PRIMARY KEY(").append(NovelBookDbModel.FIELD_GID).append(",")
                .append(NovelBookDbModel.FIELD_UID).append(")");
        // The text so far ends with the PRIMARY KEY clause, not with a column and its comma, so
        // only the closing parenthesis is added.
        builder.append(");");
        return builder.toString();
    }

    /**
     * The SQLException is swallowed, so a failing ALTER, such as one for a column that already
     * exists, does not stop the remaining upgrade steps.
     */
    private void addFlowDurationColumn(SQLiteDatabase db) {
        try {
            String alterSql = buildAddColumnSql(NovelBookDbModel.FIELD_FLOW_DURATION, "TEXT");
            db.execSQL(alterSql);
        } catch (SQLException e) {
        }
    }

    /**
     * Same swallow-on-failure rule; the version 2 and version 3 upgrade steps both call this.
     */
    private void addCurrentCidColumn(SQLiteDatabase db) {
        try {
            String alterSql = buildAddColumnSql(NovelBookDbModel.FIELD_BOOK_CURRENT_CHAPTER_ID, "TEXT");
            db.execSQL(alterSql);
        } catch (SQLException e) {
        }
    }

    /**
     * E.g. ("flow_duration", "TEXT") gives ALTER TABLE books ADD flow_duration TEXT; existing rows
     * get NULL in the new column.
     */
    private String buildAddColumnSql(String columnName, String dataType) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE");
        sb.append(" ");
        sb.append(NovelBookDbModel.TABLE_NAME);
        sb.append(" ");
        sb.append("ADD");
        sb.append(" ");
        sb.append(columnName);
        sb.append(" ");
        sb.append(dataType);
        return sb.toString();
    }

    /**
     * On corruption it deletes the file and tries once more, and it returns null if the delete
     * fails, so callers must handle null. Being synchronized keeps two threads from deleting and
     * reopening at once.
     */
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {

        SQLiteDatabase db;
        try {
            db = super.getReadableDatabase();
        } catch (SQLiteDatabaseCorruptException ex) {
            ex.printStackTrace();
            // The path comes from BaseDbControl.mContext and DB_NAME, so that static context must
            // already be set.
            if (new File(BaseDbControl.mContext
                    .getDatabasePath(BaseDbControl.DB_NAME).getPath()).delete()) {
                // A second corruption error here is not caught and reaches the caller.
                db = super.getReadableDatabase();
            } else {

                db = null;
            }
        }
        return db;
    }

    /**
     * Uses the same delete-and-reopen recovery as getReadableDatabase.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {

        SQLiteDatabase db;
        try {
            db = super.getWritableDatabase();
        } catch (SQLiteDatabaseCorruptException ex) {
            ex.printStackTrace();
            if (new File(BaseDbControl.mContext
                    .getDatabasePath(BaseDbControl.DB_NAME).getPath()).delete()) {
                db = super.getWritableDatabase();
            } else {
                db = null;
            }
        }
        return db;
    }
}
