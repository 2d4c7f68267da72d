/*
 * Forwards download-link and video-duration queries to the CloudP2pDlinkApiGen implementation that
 * the CommunicationManager proxy supplies. Each static method asks the proxy for that
 * implementation on every call, keeps no state of its own, and passes its arguments through
 * unchanged and in order. When the proxy returns null, the two list or string queries return null
 * and the duration query returns -1L, so callers must handle those values instead of expecting an
 * exception.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class CloudP2pDlinkCaller {

    public static java.lang.String getDlinkByTaskId(int taskId, java.lang.String netType,
            java.lang.String pathOriginDownloadStatistics) {
        // No instance is cached here, so whatever the proxy returns at this moment is what the
        // call uses.
        CloudP2pDlinkApiGen api = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDlinkApiGen.class);
        if (api != null) {
            return api.getDlinkByTaskId(taskId, netType, pathOriginDownloadStatistics);
        } else {
            return null;
        }
    }

    public static ArrayList<CloudFile> getShareDownloadDlink(
            java.lang.String sharedOriginUfid, java.lang.String fileShareType,
            long[] fsids, java.lang.String path, java.lang.String md5, java.lang.String appId,
            java.lang.String userAgent, java.lang.String ua, java.lang.String openapi) {
        CloudP2pDlinkApiGen api = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDlinkApiGen.class);
        if (api != null) {
            return api.getShareDownloadDlink(sharedOriginUfid, fileShareType, fsids, path, md5,
                    appId, userAgent, ua, openapi);
        } else {
            return null;
        }
    }

    public static long getCloudP2PVideoDuration(java.lang.String path,
            java.lang.String name, long fsId, long size, long categoryType,
            int category, java.lang.String md5) {
        CloudP2pDlinkApiGen api = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDlinkApiGen.class);
        if (api != null) {
            return api.getCloudP2PVideoDuration(path, name, fsId, size, categoryType, category, md5);
        } else {
            // -1L is the only sign that no implementation answered, so callers should test for it
            // before using the result as a duration.
            return -1L;
        }
    }

}
