/*
 * Upgrades to version 19: it adds an index, adds four message-related columns to
 * smooth_video_task_info, and installs a trigger that removes smooth video info when its download
 * task is deleted. Logs are tagged with the DownloadTaskDatabase class name instead of TAG.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 19版本升级
 */
/* package */class DownloadTaskDbVersion19Upgrade extends DbMigration {
    private static final String TAG = "Version19";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        // Creates an index named server_path on the server_path column of download_tasks.
        db.execSQL("CREATE INDEX IF NOT EXISTS server_path "
                + "ON download_tasks(server_path)");
        // All four ALTERs share one try block. The first one that throws skips the rest, and the
        // error is only logged. For example, a table created by the version 16 upgrade already
        // declares from_uk, so the first ALTER fails there.
        try {
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN from_uk BIGINT");
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN message_id BIGINT");
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN group_id_conversation_uk BIGINT");
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN message_type INTEGER");
        } catch (Exception e) {
            KernelLog.e(DownloadTaskDatabase.class.getSimpleName(), "ignore", e);
        }

        createSmoothVideoDeleteTrigger(db);
    }

    /**
     * Removes smooth_video_task_info rows whose local_url equals the deleted task's local_url. The
     * trigger fires for every deleted task row, visible or not.
     */
    private void createSmoothVideoDeleteTrigger(final SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TRIGGER IF NOT EXISTS task_delete_smooth_video_task_info"
                    + " AFTER DELETE ON download_tasks FOR EACH ROW "
                    + "BEGIN DELETE FROM smooth_video_task_info WHERE local_url=OLD.local_url;"
                    + "END;");
        } catch (IllegalStateException e) {
            KernelLog.e(DownloadTaskDatabase.class.getSimpleName(), "ignore", e);
        }
    }
}
