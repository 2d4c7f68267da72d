/*
 * Declares three link-related queries: a list of CloudFile for shared fsIds, a String link for a
 * download task id, and a long duration for a video.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pDlinkApi")
public interface CloudP2pDlinkApiGen {

    ArrayList<CloudFile> getShareDownloadDlink(String services, String shareId, long[] fsIds, String path, String origin, String uk, String sign, String time, String randsk);

    String getDlinkByTaskId(int taskId, String action, String from);

    /**
     * fn, fsId and dateline are adjacent long parameters, so mixing up their order still compiles.
     */
    long getCloudP2PVideoDuration(String path, String dlink, long fn, long fsId, long dateline, int recordId, String streamType);
}
