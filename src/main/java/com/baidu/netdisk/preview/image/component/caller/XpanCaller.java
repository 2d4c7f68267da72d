/*
 * Forwards requests about mini-program apps, payment, share codes and notification tasks to the
 * object the communication proxy creates for XpanProviderGen. Every method performs a fresh lookup
 * and calls the same-named interface method with its arguments in order. On a null lookup, void
 * methods do nothing, so any ResultReceiver passed in receives no result. Methods returning a
 * boolean then give false, and those returning a list or a String give null.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.network.api.model.SwanAppInfo;

import java.util.List;

/**
 * xpan调用器
 *
 */
public final class XpanCaller {

    /**
     * Desc: 上报最近使用的智能应用
     * @param appId              小程序id
     * @param autoPullInfo       从其他页面跳转时拉起小程序的参数
     */
    public static void reportRecentAiApps(Context context, String appId, String autoPullInfo, String appName) {
        // appName is forwarded last, after autoPullInfo; all four arguments pass through
        // unchecked.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.reportRecentAiApps(context, appId, autoPullInfo, appName);
        }
    }

    /**
     * Desc: 拉起ai应用的支付流程
     * @param payInfoData    支付需要的信息
     * @param authTokenData  权限认证信息
     */
    public static void getOrderInfo(Context context, ResultReceiver receiver, String payInfoData, String authTokenData, Parcelable path) {
        // Here path is a Parcelable, not a String as elsewhere in this class; receiver gets
        // nothing when the lookup fails, so callers waiting on it need their own fallback.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.getOrderInfo(context, receiver, payInfoData, authTokenData, path);
        }
    }

    /**
     * Desc: 判断是否是小程序app路径
     * @param filePath       文件路径
     * @return               是否是xpan小程序app文件
     */
    public static boolean isXPanCustomizeFile(String filePath) {
        // false covers a null lookup as well as a path the interface rejects.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.isXPanCustomizeFile(filePath);
        }
        return false;
    }

    /**
     * Desc: 网盘生成AI应用分享口令
     * @param resultReceiver 分享口令结果回调
     * @param appId          ai应用的appId
     * @param path           ai应用内文件path
     * @param shareReplyData 分享口令的回复语
     */
    public static void generateSwanSharePCode(Context context, ResultReceiver resultReceiver, String appId, String path, String shareReplyData) {
        // As with getOrderInfo, resultReceiver is never invoked when the lookup yields null.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.generateSwanSharePCode(context, resultReceiver, appId, path, shareReplyData);
        }
    }

    //百度阅读扩展接口
    public static void startNovel(Activity context, String url) {
        // url is forwarded unchanged, with no null or format check here.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.startNovel(context, url);
        }
    }

    /**
     * 打开分享链接
     */
    public static boolean startShareLink(Activity context, String url, String jumpUrl, String method, String uk, String msgId) {
        // Returns the interface's answer, or false on a null lookup; uk and msgId are Strings here
        // and are passed through without conversion.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.startShareLink(context, url, jumpUrl, method, uk, msgId);
        }
        return false;
    }

    /**
     * 处理Xpan通知消息中的任务
     *
     * @param context         activity
     * @param taskId          taskId
     * @param taskReceiveTime taskReceiveTime
     * @param from            from
     * @return true - 成功处理
     */
    public static boolean startDoTask(Activity context, long taskId, long taskReceiveTime, String from) {
        // true comes only from the interface; a null lookup yields false, the same as a task that
        // was not handled.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.startDoTask(context, taskId, taskReceiveTime, from);
        }
        return false;
    }

    /**
     * 判断小程序或小应用文件是否为xpan的定制包
     */
    public static boolean isFileInXPanCustomize(String path) {
        // Separate from isXPanCustomizeFile: each reaches its own interface method, and both
        // return false on a null lookup.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.isFileInXPanCustomize(path);
        }
        return false;
    }

    /**
     * 获取文件里关于小程序和小应用的信息
     */
    public static List<SwanAppInfo> getSwanApps(String path) {
        // null means either the lookup failed or the interface returned null; an empty list can
        // only come from the interface.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.getSwanApps(path);
        }
        return null;
    }

    /**
     * 预览界面拉起ai应用,记录最近使用ai应用
     *
     * @param appId          ai应用的appId
     */
    public static void recordHistoryAiAppsFromPreview(String appId, String appName) {
        // Unlike reportRecentAiApps, no Context is passed; appId and appName go through unchanged.
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.recordHistoryAiAppsFromPreview(appId, appName);
        }
    }

    /**
     * Returns the interface's String as is, or null when the lookup fails, so callers must check
     * for null before parsing it.
     */
    public static String getSwanRecommendList() {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.getSwanRecommendList();
        }
        return null;
    }
}
