/*
 * Forwards download-link requests to a CloudP2pDlinkApiGen created through the
 * CommunicationManager proxy on every call, returning null or -1L when no provider is created.
 * Arguments pass through unchanged and in the same order.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class CloudP2pDlinkCaller {

    public static String getDlinkByTaskId(int downloadId, String path, String token) {
        final CloudP2pDlinkApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pDlinkApiGen.class);
        return provider != null ? provider.getDlinkByTaskId(downloadId, path, token)
                : null;
    }

    /**
     * Returns the provider's CloudFile list for the given fsids and share parameters; null, not an
     * empty list, signals a missing provider.
     */
    public static ArrayList<CloudFile> getShareDownloadDlink(String type, String reuserId, long[] fsids, String dir,
                                                                   String shareId, String bdstoken, String vcode, String token, String vcodeStr) {
        final CloudP2pDlinkApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pDlinkApiGen.class);
        return provider != null ? provider.getShareDownloadDlink(type, reuserId, fsids, dir, shareId, bdstoken, vcode, token, vcodeStr)
                : null;
    }

    /**
     * The duration comes back from the provider as a long, and -1L marks the missing-provider
     * case.
     */
    public static long getCloudP2PVideoDuration(String type, String reuserId, long fid, long dlink, long size, int width, String dir) {
        final CloudP2pDlinkApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pDlinkApiGen.class);
        return provider != null ? provider.getCloudP2PVideoDuration(type, reuserId, fid, dlink, size, width, dir)
                : -1L;
    }
}
