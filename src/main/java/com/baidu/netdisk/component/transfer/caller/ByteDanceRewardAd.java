/*
 * Reads reward-ad switches and starts ad and splash screens by forwarding to a BusinessADApiGen
 * obtained from CommunicationManager on every call. Without a provider the four switch queries
 * return false, so those ad features read as off. The String getters return null in that case and
 * the action methods do nothing. No state is kept between calls, and no call order is required.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ByteDanceRewardAd {
    public static boolean isPointBytedanceRewardOpen() {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            return proxy.isPointBytedanceRewardOpen();
        }
        // Returning false here makes a missing provider look the same as a switch that is off.
        return false;
    }

    public static boolean isUnzipOpenBytedanceRewardOpen() {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            return proxy.isUnzipOpenBytedanceRewardOpen();
        }
        return false;
    }

    public static boolean isVideoSpeedBytedanceRewardOpen() {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            return proxy.isVideoSpeedBytedanceRewardOpen();
        }
        return false;
    }

    public static boolean isDownloadSpeedBytedanceRewardOpen() {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            return proxy.isDownloadSpeedBytedanceRewardOpen();
        }
        return false;
    }

    /**
     * The outcome arrives only through result, a Kotlin Function2 taking a Boolean and a String;
     * when the proxy is null result is never invoked, so a caller that shows loading must not rely
     * on it to clear that state.
     */
    public static void showByteDanceReward(Activity activity, int page, boolean isLoading, boolean isDialog, Function2<Boolean, String, Unit> result) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            proxy.showByteDanceReward(activity, page, isLoading, isDialog, result);
        }
    }

    /**
     * type is passed to the provider, which picks the id; null comes back when no provider exists.
     */
    public static String getBytedaceAdId(int type) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            return proxy.getBytedaceAdId(type);
        }
        return null;
    }

    /**
     * url, type and from are forwarded without any checks.
     */
    public static void openAdvertiseContentWebView(Context context, String url, int type, String from) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            proxy.openAdvertiseContentWebView(context, url, type, from);
        }
    }
    public static void openAdvertisePopupWebView(Activity activity, String stringDesc) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            proxy.openAdvertisePopupWebView(activity, stringDesc);
        }
    }

    public static void startNetdiskLaunch(String from) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            proxy.startNetdiskLaunch(from);
        }
    }

    /**
     * The intent is passed to the provider as given; nothing is added to it here.
     */
    public static void splashLaunchToOtherTarget(Activity activity, Intent intent) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            proxy.splashLaunchToOtherTarget(activity, intent);
        }
    }

    public static void splashStartMainActivity(Activity activity) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            proxy.splashStartMainActivity(activity);
        }
    }

    /**
     * Null when no provider exists, like the other String getters in this class.
     */
    public static String getNavigateFlashAdvertiseFrom(Activity activity) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            return proxy.getNavigateFlashAdvertiseFrom(activity);
        }
        return null;
    }

    public static void defaultSplashClick(Activity activity) {
        BusinessADApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessADApiGen.class);
        if (proxy != null) {
            proxy.defaultSplashClick(activity);
        }
    }
}
