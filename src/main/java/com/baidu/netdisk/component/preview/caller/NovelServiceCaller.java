/*
 * Starts the novel service activity through a NovelServiceActivityProviderGen proxy looked up on
 * each call; with no proxy nothing starts, so no result arrives for requestCode.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 小说服务api相关接口
 */
public final class NovelServiceCaller {

    public static void startNovelSerivceActivity(Activity activity, int requestCode) {
        NovelServiceActivityProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelServiceActivityProviderGen.class);
        if (proxy != null) {
            proxy.startNovelSerivceActivity(activity, requestCode);
        }
    }
}
