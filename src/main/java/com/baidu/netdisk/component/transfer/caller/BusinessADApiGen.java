/*
 * Groups splash-launch helpers, advertising web views, an ad id lookup and reward switches behind
 * the named provider. The four reward-switch queries return plain booleans, so a caller can check
 * a switch before asking for a reward to be shown.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Caller("com.baidu.netdisk.main.business.provider.BusinessADApi")
public interface BusinessADApiGen {
    void splashLaunchToOtherTarget(final Activity activity, final Intent intent);
    void startNetdiskLaunch(final String advertiseFrom);
    void openAdvertisePopupWebView(final Activity activity, final String url);
    String getNavigateFlashAdvertiseFrom(final Activity activity);
    void defaultSplashClick(final Activity activity);
    String getBytedaceAdId(final int type);
    void openAdvertiseContentWebView(final Context context, final String url, final int position, final String from);

    boolean isVideoSpeedBytedanceRewardOpen();

    boolean isUnzipOpenBytedanceRewardOpen();

    boolean isDownloadSpeedBytedanceRewardOpen();

    boolean isPointBytedanceRewardOpen();
    /**
     * The callback is a Kotlin Function2, so Java code implements invoke(Boolean, String) and must
     * return Unit.INSTANCE. The Boolean arrives boxed, so null-check it before unboxing.
     */
    void showByteDanceReward(final Activity activity, final int type, final boolean bool, final boolean bool2, final Function2<Boolean, String, Unit> callback);
    void splashStartMainActivity(final Activity activity);

}
