package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points that forward to {@link NovelServiceActivityProviderGen} when it is available.
 */
public final class NovelServiceActivityCaller {

    /**
     * Without a provider the activity is not started and the caller is not told.
     */
    public static void startNovelSerivceActivity(Activity activity, int fromWhere) {
        NovelServiceActivityProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceActivityProviderGen.class);
        if (target != null) {
            target.startNovelSerivceActivity(activity, fromWhere);
        }
    }
}
