/*
 * Declares, under a @Caller string naming a provider, two void calls. One takes two path Strings
 * and reports through a ResultReceiver. The other starts a screen from an Activity with Strings, a
 * TorrentFileInfo list and an isOpenFile flag.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {
    void getBtInfo(String path, String savepath, ResultReceiver resultReceiver);

    void startBTFileListActivity(Activity activity, String btSelectInfo, String btPath, ArrayList<TorrentFileInfo> torrentFileSelectedArray, String btZname, boolean isOpenFile);
}
