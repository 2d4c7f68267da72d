/*
 * Obtains a download link string for a DownloadTask from a ShareAlbumDlinkApiGen implementation
 * created by the communication proxy. It returns null when no implementation is created.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.DownloadTask;

public final class ShareAlbumDlinkCaller {

    public static String getDlink(DownloadTask task, String ondupPath, String dlinkPath) {
        ShareAlbumDlinkApiGen shareAlbumDlinkApiGen = CommunicationManager.getInstance().getProxy().create(ShareAlbumDlinkApiGen.class);
        if (shareAlbumDlinkApiGen != null) {
            return shareAlbumDlinkApiGen.getDlink(task, ondupPath, dlinkPath);
        }
        return null;
    }
}
