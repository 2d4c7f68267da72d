/*
 * Declares advertising and splash-screen calls reached through the class named in the @Caller
 * string. Some methods act on an Activity and return nothing. Others return a String or a boolean
 * at run time, so their values cannot be used where Java needs compile-time constants.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Caller("com.baidu.netdisk.main.business.provider.BusinessADApi")
public interface BusinessADApiGen {
    void defaultSplashClick(Activity activity);

    String getBytedaceAdId(int type);

    String getNavigateFlashAdvertiseFrom(Activity activity);

    boolean isDownloadSpeedBytedanceRewardOpen();

    boolean isPointBytedanceRewardOpen();

    boolean isUnzipOpenBytedanceRewardOpen();

    boolean isVideoSpeedBytedanceRewardOpen();

    void openAdvertiseContentWebView(Context context, String url, int type, String from);

    void openAdvertisePopupWebView(Activity activity, String url);

    /**
     * The callback is a Kotlin Function2 taking a Boolean and a String and returning Unit; a Java
     * implementation overrides invoke and returns Unit.INSTANCE.
     */
    void showByteDanceReward(Activity activity, int scene, boolean showToast, boolean showDialog, Function2<Boolean, String, Unit> callback);

    void splashLaunchToOtherTarget(Activity activity, Intent intent);

    void splashStartMainActivity(Activity activity);

    void startNetdiskLaunch(String from);
}
