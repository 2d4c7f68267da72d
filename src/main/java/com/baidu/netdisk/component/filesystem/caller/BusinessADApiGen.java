/*
 * Declares advertising operations as signatures only. They cover opening ad web views, four
 * boolean reward-switch checks, showing a reward with a result callback, and splash-screen
 * navigation. The @Caller annotation ties the interface to the class name it carries.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.main.business.provider.BusinessADApi")
public interface BusinessADApiGen {

    void openAdvertiseContentWebView(Context context, String url, int impressionPlan, String productType);

    void openAdvertisePopupWebView(Activity activity, String url);

    boolean isDownloadSpeedBytedanceRewardOpen();

    boolean isPointBytedanceRewardOpen();

    boolean isUnzipOpenBytedanceRewardOpen();

    boolean isVideoSpeedBytedanceRewardOpen();

    /**
     * The callback is a Kotlin Function2 taking a Boolean and a String; a Java implementation must
     * return Unit.INSTANCE from invoke.
     */
    void showByteDanceReward(Activity activity, int awardCount, boolean loginSuccess, boolean isTevy, Function2<Boolean, String, Unit> callback);

    void splashLaunchToOtherTarget(Activity context, Intent intent);

    void splashStartMainActivity(Activity context);

    String getNavigateFlashAdvertiseFrom(Activity activity);

    String getBytedaceAdId(int mInpressionPlan);

    void defaultSplashClick(Activity context);

    void startNetdiskLaunch(String from);

}
