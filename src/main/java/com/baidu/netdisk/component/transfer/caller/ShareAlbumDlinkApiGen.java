/*
 * Declares one call that fetches a download link for a DownloadTask from uk and shareId. Per the
 * existing comment, it returns null when none is found.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.DownloadTask;

@Caller("com.baidu.netdisk.share.component.provider.ShareAlbumDlinkApi")
public interface ShareAlbumDlinkApiGen {

     /**
      * 到共享相册拉取下载的链接，拉不到返回null
      *
      * @param task
      * @param uk
      * @param shareId
      * @return
      */
     String getDlink(DownloadTask task, String uk, String shareId);

}
