/*
 * Upgrades to version 8100 by adding an extra_info column, and again is_download_sdk_task, to
 * download_tasks. It then rebuilds the failed and processing views. Unlike the other upgrades
 * here, this class is public.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 8100版本升级
 */
public class DownloadTaskDbVersion8100Upgrade extends DbMigration {
    private static final String TAG = "Version8100";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        final String TABLE = "download_tasks";
        TableBuilder builder = new TableBuilder(TABLE);

        // Both column adds share one try. If the extra_info alter throws, the is_download_sdk_task
        // alter is skipped. Either failure is only logged, and the views are rebuilt anyway.
        try {
            builder.addColumn(
                    "extra_info",
                    "TEXT")
                    .alter(db);
            builder.addColumn(
                    "is_download_sdk_task",
                    "BOOLEAN")
                    .alter(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }

        // The failed view gains extra_info next to extra_info_num and still selects rows with
        // state 106.
        String columns3[] = new String[]{"_id", "extra_info_num", "extra_info", "local_url", "transmitter_type", "remote_url"};
        new ViewBuilder(DownloadViewNames.FAILED_TASKS_VIEW)
                .drop(db)
                                .columns(columns3)
                                .from(builder)
                                            .where("state=106")
                                                     .create(db);

        // The same columns and filter as the version 800 processing view.
        String columns[] = new String[]{"_id", "state", "offset_size", "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num", "priority", "date", "is_p2p_task", "is_download_sdk_task"};
        new ViewBuilder(DownloadViewNames.PROCESSING_TASKS_VIEW)
                .drop(db)
                                .columns(columns)
                                .from(builder)
                                            .where("state=100"
                                            + " OR state=104"
                                            + " OR state=105")
                                                     .create(db);
    }

}
