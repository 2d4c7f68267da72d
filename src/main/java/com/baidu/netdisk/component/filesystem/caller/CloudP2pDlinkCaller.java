/*
 * Forwards download-link requests to a CloudP2pDlinkApiGen that the CommunicationManager proxy
 * creates on every call, returning the delegate's result unchanged. When the proxy yields null,
 * the link getters return null and the video duration becomes -1.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class CloudP2pDlinkCaller {
    
    public static String getDlinkByTaskId(int downTaskId, String checkPass, String uk){
        CloudP2pDlinkApiGen cloudP2pDlinkApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDlinkApiGen.class);
        return cloudP2pDlinkApiGen == null ? null : cloudP2pDlinkApiGen.getDlinkByTaskId(downTaskId, checkPass, uk);
    }

    /**
     * The null fallback differs from an empty list. Null means no delegate, so code that iterates
     * the result must check for null first.
     */
    public static ArrayList<CloudFile> getShareDownloadDlink(String checkPass, String account, long[] fidlist, String channelNetworkNo,
            String channelDeviceNo, String localDeviceSessionNo, String remoteDeviceSessionNo, String vCode, String vcodeStr) {
        CloudP2pDlinkApiGen cloudP2pDlinkApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDlinkApiGen.class);
        return cloudP2pDlinkApiGen == null ? null : cloudP2pDlinkApiGen.getShareDownloadDlink(checkPass, account, fidlist, channelNetworkNo, channelDeviceNo, localDeviceSessionNo, remoteDeviceSessionNo, vCode, vcodeStr);
    }
    /**
     * The -1 fallback is returned as a long. A test such as duration > 0 therefore also excludes
     * the no-delegate case.
     */
    public static long getCloudP2PVideoDuration(String checkPass,String dlink,long uk,long ownerId,long fid,int dlinkState,String vCode){
        CloudP2pDlinkApiGen cloudP2pDlinkApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDlinkApiGen.class);
        return cloudP2pDlinkApiGen == null ? -1 : cloudP2pDlinkApiGen.getCloudP2PVideoDuration(checkPass, dlink, uk, ownerId, fid, dlinkState, vCode);
    }
}
