/*
 * Reports the share-directory activation event through the shared activation statistics call,
 * passing false as its second argument.
 */
package com.baidu.netdisk.ui.sharedirectory;

import com.baidu.netdisk.statistics.activation.ActivationStatistics;

/**
 * 为分享目录提供事件统计上报方法的类
 *
 */
public class ShareDirectoryActivation {
    /**
     * 上报app激活事件
     */
    public static void reportActive() {
        ActivationStatistics.reportActivation("ANDROID_ACTIVE_SHARE_DIRECTORY", false);
    }
}
