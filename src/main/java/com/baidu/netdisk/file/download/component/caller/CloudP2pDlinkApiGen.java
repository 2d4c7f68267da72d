/*
 * Declares download-link calls on the cloud P2P provider: a link by task id, a video duration, and
 * share download links.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pDlinkApi")
public interface CloudP2pDlinkApiGen {
    String getDlinkByTaskId(int taskId, String bduss, String uid);

    long getCloudP2PVideoDuration(String bduss, String uid, long fromUk, long msgId, long fsId, int type,
                                  String path);

    /**
     * All values except the fsid array are passed as strings, including uk and errNo.
     */
    ArrayList<CloudFile> getShareDownloadDlink(
            String shareId, String uk, long[] fsIdList, String code, String sign, String timestamp, String bdstoken, String fileName,
            String errNo);
}
