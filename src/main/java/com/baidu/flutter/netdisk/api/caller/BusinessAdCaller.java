/*
 * Routes ad-related queries and navigation to a BusinessADApiGen, looked up through
 * CommunicationManager's singleton proxy on every call and never cached. Each method forwards to
 * the provider method of the same name. Without a provider, the four reward-switch queries return
 * false and the two string getters return null. A missing ad module therefore reads as every
 * reward switch off. The remaining void methods, including the splash navigation ones, do nothing
 * in that case.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BusinessAdCaller {

    public static boolean isPointBytedanceRewardOpen() {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        return provider != null && provider.isPointBytedanceRewardOpen();
    }

    public static boolean isUnzipOpenBytedanceRewardOpen(){
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        return provider != null && provider.isUnzipOpenBytedanceRewardOpen();
    }

    public static boolean isVideoSpeedBytedanceRewardOpen(){
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        return provider != null && provider.isVideoSpeedBytedanceRewardOpen();
    }

    public static boolean isDownloadSpeedBytedanceRewardOpen(){
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        return provider != null && provider.isDownloadSpeedBytedanceRewardOpen();
    }

    /**
     * function2 receives a Boolean and a String from the provider; without a provider it is never
     * invoked, so any step waiting on it never runs.
     */
    public static void showByteDanceReward(Activity activity, int i, boolean z, boolean z2, Function2<Boolean, String, Unit> function2) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (provider != null) {
            provider.showByteDanceReward(activity,i,z,z2,function2);
        }
    }

    /**
     * The int key is passed straight through with no check on its value; null comes back when no
     * provider is found.
     */
    public static String getBytedaceAdId(int i) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        return provider != null ? provider.getBytedaceAdId(i) : null;
    }

    public static void openAdvertiseContentWebView(Context context, String str, int i2, String str2) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (provider != null) {
            provider.openAdvertiseContentWebView(context, str, i2, str2);
        }
    }

    public static void openAdvertisePopupWebView(Activity activity, String url) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (provider != null) {
            provider.openAdvertisePopupWebView(activity, url);
        }
    }

    public static void startNetdiskLaunch(String str) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (provider != null) {
            provider.startNetdiskLaunch(str);
        }
    }

    /**
     * With no provider, neither this method nor splashStartMainActivity moves the splash activity
     * anywhere, so the caller stays on its current screen unless it navigates on its own.
     */
    public static void splashLaunchToOtherTarget(Activity activity, Intent intent) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (provider != null) {
            provider.splashLaunchToOtherTarget(activity, intent);
        }
    }

    public static void splashStartMainActivity(Activity activity) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (provider != null) {
            provider.splashStartMainActivity(activity);
        }
    }

    /**
     * Null means no provider or a null answer from it; callers must handle both.
     */
    public static String getNavigateFlashAdvertiseFrom(Activity activity) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        return provider != null ? provider.getNavigateFlashAdvertiseFrom(activity) : null;
    }

    public static void defaultSplashClick(Activity activity) {
        BusinessADApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (provider != null) {
            provider.defaultSplashClick(activity);
        }
    }

}
