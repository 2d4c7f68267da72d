/*
 * Fetches a link string for a DownloadTask from the ShareAlbumDlinkApiGen obtained through the
 * CommunicationManager proxy, returning null when create yields no implementation.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.DownloadTask;

public final class ShareAlbumDlinkCaller {

    public static String getDlink(DownloadTask task, String filePath, String methodName) {
        ShareAlbumDlinkApiGen api =
                CommunicationManager.getInstance().getProxy().create(ShareAlbumDlinkApiGen.class);
        return api != null ? api.getDlink(task, filePath, methodName) : null;
    }
}
