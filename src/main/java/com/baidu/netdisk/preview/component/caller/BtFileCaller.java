/*
 * Forwards two torrent actions to the MBTProviderGen proxy from CommunicationManager: opening a
 * list screen for a torrent's files, and fetching torrent info. Both methods are void and drop the
 * request when the proxy is null.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * 种子下载外部模块caller实现
 */
public final class BtFileCaller {
    /**
     * The files list reference and flag are forwarded unchanged; the list is not copied here.
     */
    public static void startBTFileListActivity(Activity context, String path, String name, ArrayList<TorrentFileInfo> files, String source, boolean flag) {
        MBTProviderGen api = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (api != null) {
            api.startBTFileListActivity(context, path, name, files, source, flag);
        }
    }

    /**
     * Any answer arrives through resultReceiver; when no proxy exists, the receiver is never
     * called, so a caller waiting on it gets no reply.
     */
    public static void getBtInfo(String path, String name, ResultReceiver resultReceiver) {
        MBTProviderGen api = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (api != null) {
            api.getBtInfo(path, name, resultReceiver);
        }
    }
}
