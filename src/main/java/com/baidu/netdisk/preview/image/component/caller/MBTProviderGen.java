/*
 * Declares torrent-related calls to the provider named in @Caller: opening a file list from
 * TorrentFileInfo entries, and fetching info for a URL and path.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {

    void startBTFileListActivity(Activity context, String type, String path, ArrayList<TorrentFileInfo> torrentList, String bduss, boolean ispvMember);

    /**
     * Returns void, so the ResultReceiver carries any answer back.
     */
    void getBtInfo(String url, String filepath, ResultReceiver resultReceiver);
}
