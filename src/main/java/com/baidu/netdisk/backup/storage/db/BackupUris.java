package com.baidu.netdisk.backup.storage.db;

import android.net.Uri;

import com.baidu.netdisk.backup.storage.BackupContract;

/**
 * The backup list's task lists of an account.
 */
public class BackupUris {

    public static Uri getProcessingUri(String bduss) {
        return BackupContract.Tasks.buildStateUri("processing", bduss);
    }

    public static Uri getSuccessUri(String bduss) {
        return BackupContract.Tasks.buildStateUri("success", bduss);
    }

    public static Uri getFailedUri(String bduss) {
        return BackupContract.Tasks.buildStateUri("failed", bduss);
    }

    public static Uri getFinishedUri(String bduss) {
        return BackupContract.Tasks.buildStateUri("finished", bduss);
    }
}
