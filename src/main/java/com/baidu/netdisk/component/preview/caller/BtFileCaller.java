/*
 * Sends torrent-file requests to an MBTProviderGen implementation fetched from
 * CommunicationManager's proxy on each call. One method forwards an Activity, sid, name, a
 * TorrentFileInfo list, a path and a fromQuick flag. The other passes sid and a file path along
 * with a ResultReceiver for the reply. Without an implementation, both methods do nothing.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

public final class BtFileCaller {
    public static void startBTFileListActivity(Activity activity, String sid, String name, ArrayList<TorrentFileInfo> fileInfos, String path, boolean fromQuick) {
        MBTProviderGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if(apiGen != null) {
            apiGen.startBTFileListActivity(activity, sid, name, fileInfos, path, fromQuick);
        }
    }

    /**
     * When no implementation exists, the receiver is never called, so a caller waiting on it gets
     * no reply.
     */
    public static void getBtInfo(String sid, String btFilePath, ResultReceiver receiver) {
        MBTProviderGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if(apiGen != null) {
            apiGen.getBtInfo(sid, btFilePath, receiver);
        }
    }

}
