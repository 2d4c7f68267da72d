/*
 * Gives this module access to ad switches and ad identifiers, and lets it show reward ads, ad web
 * views and splash-screen navigation. Each method forwards to a BusinessADApiGen obtained from the
 * CommunicationManager proxy, repeating the lookup on every call. When no provider is returned,
 * queries fall back to false or null, so an absent ad component reads as every reward switch being
 * off. Actions are simply skipped in that case, and nothing is stored between calls.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdApiCaller {

    /**
     * Returns false rather than throwing when no provider exists, so callers can branch on it
     * directly. The same fallback applies to the three switch queries below.
     */
    public static boolean isPointBytedanceRewardOpen() {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            return router.isPointBytedanceRewardOpen();
        }
        return false;
    }

    public static boolean isUnzipOpenBytedanceRewardOpen() {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            return router.isUnzipOpenBytedanceRewardOpen();
        }
        return false;
    }

    public static boolean isVideoSpeedBytedanceRewardOpen() {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            return router.isVideoSpeedBytedanceRewardOpen();
        }
        return false;
    }

    public static boolean isDownloadSpeedBytedanceRewardOpen() {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            return router.isDownloadSpeedBytedanceRewardOpen();
        }
        return false;
    }

    /**
     * The callback is reached only through the provider. With no provider it is never invoked, so
     * code waiting on it for a result will not be resumed.
     */
    public static void showByteDanceReward(Activity activity, int position, boolean isFullScreen, boolean isByTable, Function2<Boolean, String, Unit> callback) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            router.showByteDanceReward(activity, position, isFullScreen, isByTable, callback);
        }
    }

    /**
     * Returns null when no provider exists, so callers must null-check the id before using it.
     */
    public static String getBytedaceAdId(int position) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            return router.getBytedaceAdId(position);
        }
        return null;
    }

    public static void openAdvertiseContentWebView(Context context, String content, int type, String extra) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            router.openAdvertiseContentWebView(context, content, type, extra);
        }
    }

    public static void openAdvertisePopupWebView(Activity activity, String content) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            router.openAdvertisePopupWebView(activity, content);
        }
    }

    /**
     * Fire-and-forget: the source string goes through unchanged and nothing comes back.
     */
    public static void startNetdiskLaunch(String source) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            router.startNetdiskLaunch(source);
        }
    }

    /**
     * If no provider exists, nothing in this method or in splashStartMainActivity starts the next
     * screen from the calling Activity.
     */
    public static void splashLaunchToOtherTarget(Activity activity, Intent intent) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            router.splashLaunchToOtherTarget(activity, intent);
        }
    }

    public static void splashStartMainActivity(Activity activity) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            router.splashStartMainActivity(activity);
        }
    }

    /**
     * A null return here looks the same whether no provider exists or the provider itself returned
     * null.
     */
    public static String getNavigateFlashAdvertiseFrom(Activity activity) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            return router.getNavigateFlashAdvertiseFrom(activity);
        }
        return null;
    }

    public static void defaultSplashClick(Activity activity) {
        BusinessADApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (router != null) {
            router.defaultSplashClick(activity);
        }
    }
}
