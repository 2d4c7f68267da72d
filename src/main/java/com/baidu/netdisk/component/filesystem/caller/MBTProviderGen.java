/*
 * Declares two torrent-related calls on the main provider named in @Caller. One opens a file-list
 * screen from a JSON string plus already parsed TorrentFileInfo entries. The other requests info
 * for a remote URL and reports it through a ResultReceiver.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {
    void startBTFileListActivity(Activity context, String showSpace, String btFilesJson, ArrayList<TorrentFileInfo> torrentFileInfos, String operationInfo, boolean needOffline);
    void getBtInfo(String remoteUrl, String sign, ResultReceiver receiver);

}
