/*
 * Declares advertising and splash-screen calls bound through @Caller to the named provider. The
 * query methods return a String or a boolean switch, and the action methods take the host Activity
 * or Context and return void.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Caller("com.baidu.netdisk.main.business.provider.BusinessADApi")
public interface BusinessADApiGen {
    void defaultSplashClick(Activity activity);
    String getBytedaceAdId(int taskId);
    boolean isPointBytedanceRewardOpen();
    boolean isVideoSpeedBytedanceRewardOpen();
    boolean isDownloadSpeedBytedanceRewardOpen();
    boolean isUnzipOpenBytedanceRewardOpen();
    /**
     * The reward result is not returned. It arrives through a Kotlin Function2 that takes a
     * Boolean and a String and returns Unit, and the implementation invokes it.
     */
    void showByteDanceReward(Activity activity, int taskId, boolean mediaFailedRetry, boolean showToastAndForceLogin, Function2<Boolean, String, Unit> onRewardVerifyCallback);
    void splashLaunchToOtherTarget(Activity activity, Intent intent);
    String getNavigateFlashAdvertiseFrom(Activity splashActivity);
    void openAdvertisePopupWebView(Activity activity, String url);
    void splashStartMainActivity(Activity splashActivity);
    void startNetdiskLaunch(String url);
    void openAdvertiseContentWebView(Context context, String from, int barKeep, String url);
}
