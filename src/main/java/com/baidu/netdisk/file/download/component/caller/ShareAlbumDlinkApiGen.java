/*
 * Produces a link String from a DownloadTask, a given dlink and an fsid, for the class named in
 * its @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.DownloadTask;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.share.component.provider.ShareAlbumDlinkApi
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareAlbumDlinkApi")
public interface ShareAlbumDlinkApiGen {

    String getDlink(DownloadTask downloadTask,String dlink,String fsid);

}
