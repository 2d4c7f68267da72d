/*
 * Migrates to schema version 16: it creates the upload tables, the is_visible-filtered views and
 * the delete trigger, then copies the signed-in account's tasks and album entries out of the
 * legacy yidisk.db file. The copy runs with that file attached as oldDB, which requires the
 * caller's open transaction to be committed first; afterwards a transaction is reopened so the
 * caller still has one to end. A failed copy is logged and the legacy file detached, while the
 * schema created before it stays in place.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

class Version16Upgrade extends DbMigration {

    private static final String TAG = "Version16";

    /**
     * Resolved under the app's database directory through the context.
     */
    private static final String LEGACY_DATABASE_NAME = "yidisk.db";

    private final Context mContext;

    private final DateExpressions mDateHelper;

    Version16Upgrade(Context context) {
        mContext = context;

        mDateHelper = new DateExpressions();
    }

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "Version16 onHandle");
        createTables(db);
        KernelLog.d(TAG, "createTables finish");
        createViews(db);
        KernelLog.d(TAG, "createViews finish");
        createTriggers(db);
        KernelLog.d(TAG, "createTriggers finish");

        // SQLite refuses ATTACH inside a transaction, so the caller's transaction is committed
        // here, which also makes the new tables permanent before the copy starts.
        boolean inTransaction = db.inTransaction();
        if (inTransaction) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        // The uid is compared with oldDB.account.account, so only the current account's rows are
        // copied.
        String accountName = AccountUtils.getInstance().getUid();

        // Keeps the old _id values and stores data1 as transmitter_type; only task types 0, 2 and
        // 3 are copied. Although the join is LEFT, the WHERE on the account column drops tasks
        // with no matching account row.
        String moveUploadTaskData = "INSERT INTO upload_tasks("
                + "_id,type,local_url,remote_url,size,state,date,offset_size,extra_info_num,transmitter_type"
                + ")"
                + " SELECT "
                + "oldDB.taskinfo._id,type,local_url,remote_url,size,state,date,offset_size,extra_info_num,data1 "
                + "FROM oldDB.taskinfo "
                + "LEFT JOIN oldDB.account "
                + "ON oldDB.taskinfo.account_id=oldDB.account._id "
                + "WHERE oldDB.account.account=?"
                + " AND (oldDB.taskinfo.type=0 "
                + "OR oldDB.taskinfo.type=2 "
                + "OR oldDB.taskinfo.type=3 "
                + ")";

        // Album rows get fresh ids; a local_url appearing twice breaks UNIQUE(local_url), and the
        // constraint error ends the copy in the catch below.
        String moveAlbumItems = "INSERT INTO album_backup("
                + "local_url,remote_url,size,date"
                + ")" + " "
                + "SELECT "
                + "local_url,remote_url,size,date "
                + "FROM oldDB.albuminfo "
                + "LEFT JOIN oldDB.account "
                + "ON oldDB.albuminfo.account_id=oldDB.account._id "
                + "WHERE oldDB.account.account=?";

        File databaseFile = mContext.getDatabasePath(LEGACY_DATABASE_NAME);
        String databasePath = databaseFile.getAbsolutePath();
        boolean attached = false;
        try {
            // The path is bound as an argument, so quotes in it cannot break the statement.
            db.execSQL("ATTACH DATABASE ? AS oldDB", new String[]{databasePath});
            attached = true;
            KernelLog.d(TAG, "ATTACH_OLD_DB finish");

            db.execSQL(moveUploadTaskData, new Object[]{accountName});
            KernelLog.d(TAG, "MOVE_UPLOAD_TASK_DATA finish");

            db.execSQL(moveAlbumItems, new Object[]{accountName});
            KernelLog.d(TAG, "ADD_DELETED_UPLOAD_TASK finish");

            // On failure oldDB is detached in the catch path.
            db.execSQL("DETACH DATABASE oldDB");
            // Cleared so the catch does not detach a second time.
            attached = false;
            KernelLog.d(TAG, "DETACH_OLD_DB finish");
        } catch (SQLException e) {
            KernelLog.e(TAG, "上传任务数据迁移失败", e);
            // Detaching only after a successful ATTACH avoids an error for an unknown schema name.
            if (attached) {
                db.execSQL("DETACH DATABASE oldDB");
            }
        }

        // Reopens a transaction so the caller's later setTransactionSuccessful and endTransaction
        // calls still have one to close; WAL mode picks the non-exclusive form.
        if (inTransaction) {
            if (db.isWriteAheadLoggingEnabled()) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
        }
    }

    /**
     * Same tables as the current schema except that upload_tasks lacks need_override, quality and
     * upload_id; IF NOT EXISTS leaves any existing table unchanged.
     */
    private void createTables(SQLiteDatabase db) {
        // 创建上载任务表
        db.execSQL("CREATE TABLE IF NOT EXISTS upload_tasks("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "state INTEGER NOT NULL,"
                + "offset_size INTEGER NOT NULL DEFAULT 0,"
                + "date  BIGINT NOT NULL DEFAULT " + mDateHelper.nowExpression() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                + "transmitter_type TEXT NOT NULL DEFAULT upload,"
                + "rate BIGINT NOT NULL DEFAULT 0"
                + ")");

        // 被删除的上传任务表
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_upload_tasks("
                + "_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0"
                + ")");

        // create the album backup table
        db.execSQL("CREATE TABLE IF NOT EXISTS album_backup("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "date  BIGINT NOT NULL DEFAULT " + mDateHelper.nowExpression() + ", "
                + "UNIQUE(local_url)"
                + ")");
    }

    /**
     * These views, unlike the ones UploadDatabaseInfo creates, hide rows whose is_visible is not
     * 1, and the finished view rewrites date through DateExpressions.
     */
    private void createViews(SQLiteDatabase db) {
        // 正在进行的(等待,暂停,正在)任务
        db.execSQL("CREATE VIEW IF NOT EXISTS v_uploadload_processing_tasks AS "
                + "SELECT _id,state,offset_size,size,local_url,rate "
                + "FROM upload_tasks "
                + "WHERE is_visible=1 "
                + "AND (state=100 OR state=104 OR state=105)");

        // 完成的上传任务
        db.execSQL("CREATE VIEW IF NOT EXISTS v_upload_finished_tasks AS "
                + "SELECT _id,local_url,size,"
                + mDateHelper.dateExpression("date") + " AS date,"
                + "remote_url "
                + "FROM upload_tasks "
                + "WHERE is_visible=1 "
                + "AND state=110");

        // 上载失败任务
        db.execSQL("CREATE VIEW IF NOT EXISTS v_upload_failed_tasks AS "
                + "SELECT _id,extra_info_num,local_url,remote_url,type "
                + "FROM upload_tasks "
                + "WHERE is_visible=1 "
                + "AND state=106");
    }

    private void createTriggers(SQLiteDatabase db) {
        // 自动把删除的任务插入到被删除任务表
        db.execSQL("CREATE TRIGGER IF NOT EXISTS uploadtask_delete "
                + "AFTER DELETE ON upload_tasks FOR EACH ROW "
                + "BEGIN "
                + "INSERT INTO deleted_upload_tasks"
                + "(_id,local_url) VALUES("
                + "old._id,old.local_url);"
                + " END;");
    }

}
