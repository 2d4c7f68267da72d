/*
 * Relays torrent file-list and BT info requests to an MBTProviderGen implementation that the
 * CommunicationManager proxy creates on each call. When none is available, both methods do
 * nothing.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * Caller impl to communicate with btprovider component.
 */
public final class BtProviderCaller {

    public static void startBTFileListActivity(Activity activity, String locationUrl, String fileName,
            ArrayList<TorrentFileInfo> torrentFileInfos, String from, boolean isFolder) {
        MBTProviderGen mBtProviderGen = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (mBtProviderGen != null) {
            mBtProviderGen.startBTFileListActivity(activity, locationUrl, fileName, torrentFileInfos, from, isFolder);
        }
    }

    /**
     * The result arrives, if at all, through resultReceiver rather than a return value. When no
     * implementation exists the receiver is never called, so callers must not wait on it
     * indefinitely.
     */
    public static void getBtInfo(String shareId, String uk, ResultReceiver resultReceiver) {
        MBTProviderGen mBtProviderGen = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (mBtProviderGen != null) {
            mBtProviderGen.getBtInfo(shareId, uk, resultReceiver);
        }
    }
}
