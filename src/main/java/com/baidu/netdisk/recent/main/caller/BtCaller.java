/*
 * Passes torrent file-list launches and torrent info requests to the MBTProviderGen implementation
 * from the CommunicationManager proxy, and does nothing when that lookup yields null.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * 跨模块调用->MBTProviderGen
 */
public final class BtCaller {

    public static void startBTFileListActivity(Activity activity, String path, String name, ArrayList<TorrentFileInfo> fileInfos, String extra, boolean flag) {
        MBTProviderGen provider = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (provider != null) {
            provider.startBTFileListActivity(activity, path, name, fileInfos, extra, flag);
        }
    }

    /**
     * Results come back only through the ResultReceiver. With no provider the receiver is never
     * called, so a caller waiting on it gets no reply.
     */
    public static void getBtInfo(String path, String name, ResultReceiver receiver) {
        MBTProviderGen provider = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (provider != null) {
            provider.getBtInfo(path, name, receiver);
        }
    }

}
