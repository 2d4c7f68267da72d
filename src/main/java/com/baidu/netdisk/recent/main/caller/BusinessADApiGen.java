/*
 * Declares advertising and splash-screen operations reached through the class named in the @Caller
 * annotation. These cover ad-id lookup, on/off checks for reward features, ad web views and splash
 * navigation.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Caller("com.baidu.netdisk.main.business.provider.BusinessADApi")
public interface BusinessADApiGen {
    String getBytedaceAdId(int type);

    String getNavigateFlashAdvertiseFrom(Activity activity);

    boolean isDownloadSpeedBytedanceRewardOpen();

    boolean isPointBytedanceRewardOpen();

    boolean isUnzipOpenBytedanceRewardOpen();

    boolean isVideoSpeedBytedanceRewardOpen();

    void defaultSplashClick(Activity activity);

    void openAdvertiseContentWebView(Context context, String url, int type, String from);

    void openAdvertisePopupWebView(Activity activity, String url);

    /**
     * callback is a Kotlin Function2 taking a Boolean and a String; a Java caller implements
     * invoke and must return Unit.INSTANCE.
     */
    void showByteDanceReward(Activity activity, int type, boolean needLoading, boolean fromPreload, Function2<Boolean, String, Unit> callback);

    void splashLaunchToOtherTarget(Activity activity, Intent intent);

    void splashStartMainActivity(Activity activity);

    void startNetdiskLaunch(String from);
}
