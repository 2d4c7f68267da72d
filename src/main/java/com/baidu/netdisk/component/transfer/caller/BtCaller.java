/*
 * Forwards torrent-related requests to a proxy for MBTProviderGen, which is looked up on each call
 * through CommunicationManager. With no proxy, either method returns without effect.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 种子下载相关入口
 */

public final class BtCaller {

    /**
     * The list of TorrentFileInfo objects and the createDirectory flag are passed through
     * untouched.
     */
    public static void startBTFileListActivity(android.app.Activity activity, final java.lang.String savePath, final java.lang.String cloudFilePath, java.util.ArrayList<com.baidu.netdisk.preview.io.model.TorrentFileInfo> fileInfoList, final java.lang.String category, boolean createDirectory) {
        MBTProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (apiGen != null) {
            apiGen.startBTFileListActivity(activity, savePath, cloudFilePath, fileInfoList, category, createDirectory);
        }
    }
    /**
     * Results are meant to arrive through the ResultReceiver, which is never called when no proxy
     * exists.
     */
    public static void getBtInfo(final java.lang.String filePath, final java.lang.String fileMd5, android.os.ResultReceiver receiver) {
        MBTProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (apiGen != null) {
            apiGen.getBtInfo(filePath, fileMd5, receiver);
        }
    }

}
