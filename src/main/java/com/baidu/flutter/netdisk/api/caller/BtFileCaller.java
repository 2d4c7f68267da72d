/*
 * Forwards torrent-related work to an MBTProviderGen proxy from CommunicationManager. One call
 * opens the torrent file list screen for TorrentFileInfo entries the caller already holds. The
 * other asks for that information and delivers it through a ResultReceiver. Neither method keeps
 * state, and a missing proxy makes both calls silent no-ops.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;

import java.util.ArrayList;

/**
 * bt相关的调用方法都放到这里
 */
public final class BtFileCaller {

    /**
     * 打开预览行页面
     *
     * @param parentActivity 父Activity
     * @param fsId           文件服务器id
     * @param parentPath     父目录
     * @param btInfoVo       预览信息
     * @param btContent      预览文件类型
     * @param isShareFile    是否为分享文件
     */
    public static void startBTFileListActivity(Activity parentActivity,
                                               String fsId,
                                               String parentPath,
                                               ArrayList<TorrentFileInfo> btInfoVo,
                                               String btContent,
                                               boolean isShareFile) {
        // If the proxy is null, the screen does not open and the caller gets no signal, since the
        // method returns void.
        MBTProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (proxy != null) {
            proxy.startBTFileListActivity(parentActivity, fsId, parentPath, btInfoVo, btContent, isShareFile);
        }
    }

    /**
     * 拉取后台接口拿 btProvider的信息
     *
     * @param fsId                  文件服务器id
     * @param parentPath            文件路径
     * @param resultReceiverBtInfo 数据回调
     */
    public static void getBtInfo(String fsId, String parentPath, ResultReceiver resultReceiverBtInfo) {
        // With no proxy the receiver is never invoked, so a caller waiting on resultReceiverBtInfo
        // should not assume a reply will arrive.
        MBTProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MBTProviderGen.class);
        if (proxy != null) {
            proxy.getBtInfo(fsId, parentPath, resultReceiverBtInfo);
        }
    }

}
