package com.baidu.netdisk.backup;

import android.database.Cursor;

/**
 * The album backup's task queries that the transfer list's backup section reads; type 2 is
 * photos, 3 videos, 0 both.
 */
public interface IBackupProviderHelper {

    Cursor getBackupTaskInTransferList(int type);

    Cursor getFailCountForTransferList(int type);

    Cursor getPauseCountForTransferList(int type);

    Cursor getSuccessInfoForTransferList();

    Cursor getWaittingWifiTaskForTransferList(int type);
}
