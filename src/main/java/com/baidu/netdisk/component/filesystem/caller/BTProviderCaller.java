/*
 * Passes BT file-list and BT-info requests to an MBTProviderGen created from the
 * CommunicationManager singleton's proxy on every call, doing nothing if none is returned.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * @description BT模块外部调用辅助类
 */
public final class BTProviderCaller {


    /**
     * 进入种子文件中的文件列表
     */
    public static void startBTFileListActivity(Activity context, String fsId, String fileName, ArrayList<TorrentFileInfo> fileInfos, String bdFileId, boolean isBDPanFType) {
        // The ArrayList is passed on as the same reference; with no implementation the list screen
        // is not opened.
        MBTProviderGen gen = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (gen != null) {
            gen.startBTFileListActivity(context, fsId, fileName, fileInfos, bdFileId, isBDPanFType);
        }
    }


    /**
     * 获取bt文件详情.
     *
     * @param mapper        回调
     */
    public static void getBtInfo(String path, String uss, ResultReceiver mapper) {
        // The reply is expected on mapper; with no implementation nothing here sends to it.
        MBTProviderGen gen = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (gen != null) {
            gen.getBtInfo(path, uss, mapper);
        }
    }
}
