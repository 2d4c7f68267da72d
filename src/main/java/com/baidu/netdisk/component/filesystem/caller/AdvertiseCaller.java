/*
 * Gives other modules static entry points for reward-video ads, ad web views and splash-screen
 * navigation. Each method fetches a BusinessADApiGen implementation from CommunicationManager's
 * proxy on every call and forwards its arguments unchanged, so no state is shared and calls may
 * come in any order. When the lookup returns null, boolean checks answer false, string getters
 * return null and void actions do nothing, so a caller gets no error, only a silent fallback.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 广告调用者
 * 提供业务广告能力
 */
public final class AdvertiseCaller {

    /**
     * 属性领奖奖品是否能看广告
     *
     * @return true 可以看广告，false 替换为动态跳转
     */
    public static boolean isPointBytedanceRewardOpen() {
        // The javadoc reads false as "replace with a dynamic jump", so a null lookup steers
        // callers to the jump instead of an ad.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            return genApi.isPointBytedanceRewardOpen();
        }

        return false;
    }

    /**
     * 极速解压功能是否能看广告
     *
     * @return true 可以看广告，false 替换为动态跳转
     */
    public static boolean isUnzipOpenBytedanceRewardOpen() {
        // Same lookup-and-forward pattern as the point reward check; a null lookup also yields
        // false here.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            return genApi.isUnzipOpenBytedanceRewardOpen();
        }

        return false;
    }

    /**
     * 视频极速续播功能是否能看广告
     *
     * @return true 可以看广告，false 替换为动态跳转
     */
    public static boolean isVideoSpeedBytedanceRewardOpen() {
        // A null lookup yields false, which per the javadoc sends the speed-resume entry to the
        // dynamic jump.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            return genApi.isVideoSpeedBytedanceRewardOpen();
        }

        return false;
    }

    /**
     * 极速下载功能是否能看广告
     *
     * @return true 可以看广告，false 替换为动态跳转
     */
    public static boolean isDownloadSpeedBytedanceRewardOpen() {
        // Same fallback: false when no implementation is found.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            return genApi.isDownloadSpeedBytedanceRewardOpen();
        }

        return false;
    }

    /**
     * 显示激励视频广告
     *
     * @param activity
     * @param adShowUnitType 激励视频ID
     * @param singleChoice   是否单选激励
     * @param shouldRequest  不是单选激励时，是否需要走客户端的请求激励的checkUnit.php请求
     * @param callback
     */
    public static void showByteDanceReward(Activity activity, int adShowUnitType, boolean singleChoice, boolean shouldRequest, Function2<Boolean, String, Unit> callback) {
        // When the lookup is null no ad is shown and the callback is never invoked, so a caller
        // waiting on it for the reward result gets no answer.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            genApi.showByteDanceReward(activity, adShowUnitType, singleChoice, shouldRequest, callback);
        }
    }

    /**
     * 获取字节跳动激励广告位ID
     *
     * @return
     */
    public static String getBytedaceAdId(int adType) {
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            return genApi.getBytedaceAdId(adType);
        }
        // Null fallback, so callers must check the id before using it.
        return null;
    }

    /**
     * 启动广告WebView
     *
     * @param context
     * @param url     直接打开的url，如果带有activityID的话将综合activityID的过期时间进行缓存
     * @param type    0: 表示属性领奖奖品webview
     *                1: 其他业务需要打开广告webview（如首页tab点击）
     * @param title   loading页显示的title，可空
     */
    public static void openAdvertiseContentWebView(Context context, String url, int type, String title) {
        // Arguments pass straight through; type values other than the documented 0 and 1 are not
        // filtered here.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            genApi.openAdvertiseContentWebView(context, url, type, title);
        }
    }

    /**
     * 启动广告WebView
     *
     * @param activity
     * @param url
     */
    public static void openAdvertisePopupWebView(Activity activity, String url) {
        // Unlike the content web view there is no type or title; a null lookup opens nothing.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            genApi.openAdvertisePopupWebView(activity, url);
        }
    }

    /**
     * 启动百度网盘
     *
     * @param type 类型，用于标识起源位置，例如：顶部tab，快捷通道等
     */
    public static void startNetdiskLaunch(String type) {
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            genApi.startNetdiskLaunch(type);
        }
    }

    /**
     * 启动别的目标Activity
     *
     * @param activity
     * @param intent
     */
    public static void splashLaunchToOtherTarget(Activity activity, Intent intent) {
        // The intent is forwarded as given; this class adds no flags or extras.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            genApi.splashLaunchToOtherTarget(activity, intent);
        }
    }

    /**
     * 跳转到MainActivity
     *
     * @param activity
     */
    public static void splashStartMainActivity(Activity activity) {
        // With a null lookup the activity is not navigated anywhere by this call.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            genApi.splashStartMainActivity(activity);
        }
    }

    /**
     * 获取闪屏广告的from
     *
     * @param activity
     * @return
     */
    public static String getNavigateFlashAdvertiseFrom(Activity activity) {
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            return genApi.getNavigateFlashAdvertiseFrom(activity);
        }
        // Null when no implementation is found, so the from value must be null-checked.
        return null;
    }

    /**
     * 点击了开屏广告中 百度网盘 slogan字样（默认跳转逻辑）
     *
     * @param activity
     */
    public static void defaultSplashClick(Activity activity) {
        // Forwards the default slogan-click handling; does nothing on a null lookup.
        BusinessADApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessADApiGen.class);
        if (genApi != null) {
            genApi.defaultSplashClick(activity);
        }
    }

}
