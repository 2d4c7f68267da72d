/*
 * Declares two torrent-related calls. One fetches info and returns it asynchronously through a
 * ResultReceiver, and the other opens a file list screen from an Activity.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {

    void getBtInfo(String torrentSlt, String filePath, ResultReceiver resultReceiver);

    /**
     * The file list arrives already parsed as TorrentFileInfo items, and the trailing boolean
     * marks the web-view case.
     */
    void startBTFileListActivity(Activity activity, String fileName, String filePath, ArrayList<TorrentFileInfo> fileList, String torrentSlt, boolean fromWebView);
}
