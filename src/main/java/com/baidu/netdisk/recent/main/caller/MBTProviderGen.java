/*
 * Declares two calls to the provider named in @Caller. One opens a BT file list screen with a
 * selected TorrentFileInfo list. The other requests info for a path and returns void, so any
 * answer comes only through its ResultReceiver.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {

    public void startBTFileListActivity(Activity activity, String title, String btPath, ArrayList<TorrentFileInfo> selectedPathList,  String savePath,  boolean requestForResult);

    public void getBtInfo(String path,  String serverPath, ResultReceiver receiver);
}
