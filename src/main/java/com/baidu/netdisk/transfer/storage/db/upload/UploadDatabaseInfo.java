/*
 * Creates the current upload schema on a fresh database and hands out migration steps by target
 * version. onCreate builds the three tables first, then the views and the delete trigger that read
 * or write them, so that order has to hold. The views split upload_tasks by state code, and the
 * trigger copies each removed task into deleted_upload_tasks, where a provider delete can later
 * flag it for file removal. An IllegalStateException from the album table, the finished-task view
 * or the trigger is logged and skipped, so creation carries on past it.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

@Deprecated
public class UploadDatabaseInfo implements IDatabaseOpenable {

    interface TriggerNames {

        String TRIGGER_DELETE_UPLOAD_TASK = "uploadtask_delete";

    }

    private static final String TAG = "UploadTaskDatabaseInfo";

    /**
     * Supplies the SQL text spliced into the DDL as the default for both date columns; built once
     * per instance.
     */
    private final DateExpressions mDateHelper;

    /**
     * Kept only to pass into the version 16 step, which resolves the legacy database path through
     * it.
     */
    private Context mContext;

    public UploadDatabaseInfo(Context context) {
        mContext = context;

        mDateHelper = new DateExpressions();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        createViews(db);
        createTriggers(db);
    }

    @Override
    public DbMigration getUpgradeStep(int targetVersion) {
        // Each listed target version maps to one migration object; any other version, for example
        // 17 or 25, yields null.
        switch (targetVersion) {
            case 16:
                return new Version16Upgrade(mContext);
            case 18:
                return new UploadTasksV18Upgrade();
            case 23:
                return new UploadViewsV23Upgrade();
            case 26:
                return new UploadTasksV7117Upgrade();
            case 27:
                return new UploadQualityV27Upgrade();
            default:
                return null;
        }
    }

    /**
     * upload_tasks uses AUTOINCREMENT, so SQLite does not hand out a removed _id again;
     * deleted_upload_tasks has a plain key that the trigger fills from old._id.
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
                + "need_override INTEGER,"
                + "quality INTEGER,"
                + "upload_id TEXT,"
                + "rate BIGINT NOT NULL DEFAULT 0"
                + ")");

        // 被删除的上传任务表
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_upload_tasks("
                + "_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0"
                + ")");

        // create the album backup table; an IllegalStateException is logged and ignored
        try {
            // UNIQUE(local_url) allows one album row per local file, which the provider's
            // CONFLICT_IGNORE insert depends on to skip repeats.
            db.execSQL("CREATE TABLE IF NOT EXISTS album_backup("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "local_url TEXT NOT NULL,"
                    + "remote_url TEXT NOT NULL,"
                    + "size INTEGER,"
                    + "date  BIGINT NOT NULL DEFAULT " + mDateHelper.nowExpression() + ", "
                    + "UNIQUE(local_url)"
                    + ")");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

    /**
     * State codes match the provider's update logging: 100, 104 and 105 are pending, running and
     * paused, 110 is finished and 106 is failed. Unlike the version 16 views, these have no
     * is_visible filter.
     */
    private void createViews(SQLiteDatabase db) {
        // 正在进行的(等待,暂停,正在)任务
        db.execSQL("CREATE VIEW IF NOT EXISTS v_uploadload_processing_tasks AS "
                + "SELECT _id,state,offset_size,size,priority,date,need_override,local_url,rate,quality,upload_id"
                + " FROM upload_tasks"
                + " WHERE state=100 OR state=104 OR state=105");

        try {
            db.execSQL("CREATE VIEW IF NOT EXISTS v_upload_finished_tasks AS "
                    + "SELECT _id,local_url,size,date,remote_url"
                    + " FROM upload_tasks"
                    + " WHERE state=110");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }

        // 上载失败任务
        db.execSQL("CREATE VIEW IF NOT EXISTS v_upload_failed_tasks AS "
                + "SELECT _id,extra_info_num,local_url,remote_url,need_override,type,quality,upload_id"
                + " FROM upload_tasks"
                + " WHERE state=106");
    }

    /**
     * After each row is removed from upload_tasks, its _id and local_url are copied into
     * deleted_upload_tasks with is_delete_file left at 0; a delete through the provider can then
     * set it to 1.
     */
    private void createTriggers(SQLiteDatabase db) {
        try {
            // 自动把删除的任务插入到被删除任务表
            db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TriggerNames.TRIGGER_DELETE_UPLOAD_TASK + " "
                    + "AFTER DELETE ON upload_tasks FOR EACH ROW "
                    + "BEGIN "
                    + "INSERT INTO deleted_upload_tasks"
                    + "(_id,local_url) VALUES("
                    + "old._id,old.local_url);"
                    + " END;");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

}
