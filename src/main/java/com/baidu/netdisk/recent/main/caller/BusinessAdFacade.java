/*
 * Static pass-through helpers for ad features. Each method asks CommunicationManager's proxy for a
 * BusinessADApiGen implementation and, when one is returned, forwards its arguments unchanged. No
 * instance is kept in a field, so every call does its own lookup and the methods need no call
 * order. When the lookup yields null, a query falls back to a fixed default (false for the switch
 * checks, null for the string getters) and an action silently does nothing. Callers therefore
 * cannot tell an absent implementation from a disabled switch or an unset value.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 广告相关业务门面类，对业务层提供接口
 */
public final class BusinessAdFacade {

    /**
     * Returns false both when the switch is off and when no implementation can be created. The
     * three switch checks below follow the same rule.
     */
    public static boolean isPointBytedanceRewardOpen() {
        // The lookup runs on every call rather than once. Nothing here keeps the result, so each
        // helper stands on its own.
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return false;
        }
        return initiativeApi.isPointBytedanceRewardOpen();
    }

    public static boolean isUnzipOpenBytedanceRewardOpen() {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return false;
        }
        return initiativeApi.isUnzipOpenBytedanceRewardOpen();
    }

    public static boolean isVideoSpeedBytedanceRewardOpen() {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return false;
        }
        return initiativeApi.isVideoSpeedBytedanceRewardOpen();
    }

    public static boolean isDownloadSpeedBytedanceRewardOpen() {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return false;
        }
        return initiativeApi.isDownloadSpeedBytedanceRewardOpen();
    }

    /**
     * The callback is handed straight to the implementation. When the lookup fails, the method
     * returns early and the callback is never invoked, so code waiting on it must not assume it
     * will run.
     */
    public static void showByteDanceReward(Activity activity, int funcType, boolean isAllowPrivate, boolean mIsFreeFlow, Function2<Boolean, String, Unit> callback) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.showByteDanceReward(activity, funcType, isAllowPrivate, mIsFreeFlow, callback);
    }

    /**
     * Null comes back when no implementation exists, so callers need a null check before using the
     * id.
     */
    public static String getBytedaceAdId(int funcType) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return null;
        }
        return initiativeApi.getBytedaceAdId(funcType);
    }

    /**
     * The url, channel and image url pass through as given. No checks are made at this layer.
     */
    public static void openAdvertiseContentWebView(Context context, String url, int channel, String imgUrl) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openAdvertiseContentWebView(context, url, channel, imgUrl);
    }

    public static void openAdvertisePopupWebView(Activity activity, String url) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openAdvertisePopupWebView(activity, url);
    }

    public static void startNetdiskLaunch(String packageName) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.startNetdiskLaunch(packageName);
    }

    /**
     * Like the other splash helpers, this does nothing when the lookup fails. In that case the
     * calling activity is not moved on by this method.
     */
    public static void splashLaunchToOtherTarget(Activity activity, Intent extraIntent) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.splashLaunchToOtherTarget(activity, extraIntent);
    }

    public static void splashStartMainActivity(Activity activity) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.splashStartMainActivity(activity);
    }

    /**
     * A null result means either no implementation or no value from it; the two cases look the
     * same to the caller.
     */
    public static String getNavigateFlashAdvertiseFrom(Activity activity) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return null;
        }
        return initiativeApi.getNavigateFlashAdvertiseFrom(activity);
    }

    public static void defaultSplashClick(Activity activity) {
        BusinessADApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.defaultSplashClick(activity);
    }
}
