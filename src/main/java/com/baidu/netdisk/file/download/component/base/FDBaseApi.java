/*
 * Small entry points into the transfer layer: one passes a P2P encode key on, one builds a
 * download task manager, and one gives the task table name.
 */
package com.baidu.netdisk.file.download.component.base;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.base.IDownloadPendingRunningTasksAndResetM3U8Files;
import com.baidu.netdisk.transfer.task.DownloadTaskManager;

public class FDBaseApi {

    public void setP2PEncodeSK(String sk) {
        new P2PManager().setP2PEncodeSK(sk);
    }

    /**
     * A new manager is built on each call for the currently logged-in account. It is returned only
     * through the pending/running/m3u8 reset interface.
     */
    public IDownloadPendingRunningTasksAndResetM3U8Files createDownloadTaskManager() {
        return new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
    }

    /**
     * 获取数据库表名
     */
    public String getDownloadTaskTableName() {
        // A fixed name, independent of account or build.
        return "download_tasks";
    }
}
