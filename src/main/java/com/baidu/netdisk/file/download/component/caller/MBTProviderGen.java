/*
 * Declares two calls on the class named in @Caller: one takes an Activity and an ArrayList of
 * TorrentFileInfo, and the other returns void, so its result can only come back through the
 * ResultReceiver.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {
    void startBTFileListActivity(Activity activity, String filePath, String path, ArrayList<TorrentFileInfo> list, String fsId, boolean addMagnet);
    void getBtInfo(String path, String s, ResultReceiver resultReceiver);
}
