/*
 * Declares BT torrent calls: opening the file-list screen for a torrent's files, and fetching
 * torrent info for an fsid and url.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {

    /**
     * 打开BT文件列表页面
     */
    void startBTFileListActivity(Activity activity, String mUrl, String extractCode, ArrayList<TorrentFileInfo> fileList, String saveName, boolean isFromExternal);

    /**
     * 获取BT种子信息，结果通过receiverBTInfo返回
     */
    void getBtInfo(String fsid, String url, ResultReceiver receiverBTInfo);

}
