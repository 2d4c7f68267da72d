/*
 * Sends BT requests straight to an MBTProviderGen proxy obtained on each call. One method opens a
 * file list screen with torrent details, and the other asks for torrent info and delivers the
 * answer through a ResultReceiver.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * Forwards calls to the BT provider component through the communication proxy.
 * Every call is skipped when the component is not available.
 */
public final class BtProviderCaller {

    public static void startBTFileListActivity(Activity activity, String fileName,
            String sourceUrl, ArrayList<TorrentFileInfo> torrentInfos, String requestId, boolean isContainMultiFile) {

        MBTProviderGen gen = CommunicationManager.getInstance().getProxy().create(
                MBTProviderGen.class);
        if (null != gen) {
            gen.startBTFileListActivity(activity, fileName, sourceUrl, torrentInfos, requestId, isContainMultiFile);
        }
    }

    /**
     * isTorrent is a String, not a boolean, and is forwarded untouched. When the component is
     * missing the receiver is never called back, so a caller waiting on it never gets a result.
     */
    public static void getBtInfo(String torrentPath, String isTorrent, ResultReceiver receiver) {

        MBTProviderGen gen = CommunicationManager.getInstance().getProxy().create(
                MBTProviderGen.class);
        if (null != gen) {
            gen.getBtInfo(torrentPath, isTorrent, receiver);
        }
    }
}
