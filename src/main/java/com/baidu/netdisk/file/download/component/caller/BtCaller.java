/*
 * Forwards torrent-related requests to an MBTProviderGen proxy fetched on each call. With a null
 * proxy, both methods return without doing anything.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

public final class BtCaller {

    public static void startBTFileListActivity(Activity activity, String serverPath,
                                               String torrentLocalPath, ArrayList<TorrentFileInfo> files,
                                               String taskId, boolean isFolder) {
        MBTProviderGen bt = CommunicationManager.getInstance().getProxy()
                .create(MBTProviderGen.class);
        if (bt != null) {
            bt.startBTFileListActivity(activity, serverPath, torrentLocalPath, files, taskId, isFolder);
        }
    }

    /**
     * Returns nothing itself; any info is delivered through callback by the proxy. callback is
     * left untouched when the proxy is null.
     */
    public static void getBtInfo(String serverPath, String locatePath, ResultReceiver callback) {
        MBTProviderGen bt = CommunicationManager.getInstance().getProxy()
                .create(MBTProviderGen.class);
        if (bt != null) {
            bt.getBtInfo(serverPath, locatePath, callback);
        }
    }
}
