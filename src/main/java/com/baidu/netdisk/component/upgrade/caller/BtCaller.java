/*
 * Sends torrent requests to an MBTProviderGen proxy from CommunicationManager: opening a file list
 * for a torrent and asking for torrent info. Both return void and do nothing when the proxy is
 * null.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * BT服务
 */
public final class BtCaller {
    public static void startBTFileListActivity(Activity activity, String path, String sha1, ArrayList<TorrentFileInfo> files, String source, boolean flag) {
        MBTProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (proxy != null) {
            proxy.startBTFileListActivity(activity, path, sha1, files, source, flag);
        }
    }

    /**
     * Nothing is returned here; any reply comes through the receiver, and when the proxy is
     * missing the receiver is never notified by this wrapper.
     */
    public static void getBtInfo(String path, String sha1, ResultReceiver receiver) {
        MBTProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (proxy != null) {
            proxy.getBtInfo(path, sha1, receiver);
        }
    }
}
