package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * MBT相关提供者provider
 */
@Caller("com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {
    /**
     * 获取种子文件列表
     */
    void getBtInfo(String torrentPath, String dlink, ResultReceiver callback);

    /**
     * 进入BT文件列表页面，从文档预览、传输列表和离线下载列表进入的
     * @param rootPage 是否是根页面，根页面的跳转带了CLEAR_TOP
     */
    void startBTFileListActivity(Activity context, String path,
                                 String dlink, ArrayList<TorrentFileInfo> infoList, String from, boolean rootPage);

}
