/*
 * Upgrades to version 7160. It rebuilds the failed tasks view, adds a p2p_fgid column to
 * deleted_download_tasks, and replaces the task delete trigger so that the trigger also copies
 * p2p_fgid. Failures in the column or trigger step are logged as warnings.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 7160版本升级
 */
/* package */class DownloadTaskDbVersion7160Upgrade extends DbMigration {

    private static final String TAG = "Version7160";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        final String TABLE = "download_tasks";
        TableBuilder builder = new TableBuilder(TABLE);

        String columns3[] = new String[]{"_id", "extra_info_num", "local_url", "transmitter_type", "remote_url"};
        // The view is dropped and recreated with remote_url included, for rows with state 106.
        new ViewBuilder(DownloadViewNames.FAILED_TASKS_VIEW)
                .drop(db)
                                .columns(columns3)
                                .from(builder)
                                            .where("state=106")
                                                     .create(db);

        // The builder targets deleted_download_tasks, not download_tasks.
        TableBuilder deleteBuilder = new TableBuilder("deleted_download_tasks");
        try {
            deleteBuilder.addColumn("p2p_fgid", "TEXT")
                    .alter(db);
            // Called only after the column add returns, because the new trigger body writes into
            // deleted_download_tasks.p2p_fgid. If the alter throws, the existing trigger is left
            // as it was.
            recreateDeleteTrigger(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }
    }

    /**
     * Drops and recreates the trigger, since IF NOT EXISTS alone would keep the old body. Each
     * deleted task row copies old.p2p_fgid along with _id, local_url and transmitter_type.
     */
    private void recreateDeleteTrigger(final SQLiteDatabase db) {
        db.execSQL("DROP TRIGGER downloadtask_delete");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks FOR EACH ROW "
                + "BEGIN "
                + "DELETE FROM download_task_files WHERE old.remote_url=server_path;"
                + "INSERT INTO deleted_download_tasks(_id,local_url,p2p_fgid,transmitter_type) VALUES"
                + "(old._id,old.local_url,old.p2p_fgid,old.transmitter_type); "
                + "END;");
    }

}
