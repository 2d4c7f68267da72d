/*
 * Plugs the feedback SDK into the app's staged start-up: only onPostSyncInit does work, building a
 * configuration from AppInfo's package and version name with back-bar type 1 and handing it to
 * FeedbackManager, while every other lifecycle callback is empty.
 */
package com.baidu.netdisk.ufo;

import android.content.Context;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.ufosdk.FeedbackConfigurations;
import com.baidu.ufosdk.FeedbackManager;
import com.baidu.ufosdk.IConfigurations;

public class UfoApplicationLike implements IApplicationLike {

    private static final String TAG = "UfoApplicationLike";


    /**
     * Passed unchanged to setFeedbackBackbar; its meaning is defined by the feedback SDK.
     */
    private static final int FEEDBACK_BACK_BAR_TYPE = 1;

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void onPreSyncInit(Context context) {

    }

    @Override
    public void onPostSyncInit(Context context) {
        Logger2.d(TAG, "onPostSyncInit");
        IConfigurations configurations = new FeedbackConfigurations.Builder()
                .setAppIdentifier(AppInfo.PACKAGE_NAME, AppInfo.versionName)
                .setFeedbackBackbar(FEEDBACK_BACK_BAR_TYPE)
                .build();
        // The context given to onPostSyncInit is the one FeedbackManager.getInstance receives.
        FeedbackManager.getInstance(context).initFeedbackSDK(configurations);
    }

    @Override
    public void onFirstActivityCreated(Context context) {

    }

    @Override
    public void onAsyncInit(Context context) {

    }

    @Override
    public void onAsyncDelayedInit(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }
}
