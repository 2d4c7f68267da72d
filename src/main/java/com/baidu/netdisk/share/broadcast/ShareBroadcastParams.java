/*
 * Holds one public intent action string used for share broadcasts.
 */
package com.baidu.netdisk.share.broadcast;

/**
 * 分享使用到的intent定义
 *
 */
public class ShareBroadcastParams {
    private static final String TAG = "ShareBroadcastParams";
    /**
     * 离线下载完成的通知
     */
    public static final String ACTION_NEW_FINISH_OFFLINE_TASK = "com.baidu.netdisk.ACTION_NEW_FINISH_OFFLINE_TASK";

}
