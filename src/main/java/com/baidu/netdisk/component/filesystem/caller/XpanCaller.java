/*
 * Delegates several X-pan features to an XpanProviderGen proxy from CommunicationManager. These
 * include recent AI app reports, order info, mini-program share codes and lists, the novel reader,
 * share-link and task entry points, and app-data folder checks. A proxy is created per call and
 * nothing is stored. With no proxy, booleans become false and lists and strings become null. Void
 * calls then do nothing, and their ResultReceivers never hear back.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.appinfo.SwanAppInfo;

import java.util.List;

public final class XpanCaller {
    public static void reportRecentAiApps(
            final Context context, final String statSrc, final String statid,
            final String category) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        if (proxy != null) {
            // The four values are forwarded unchanged; nothing is reported without a proxy.
            proxy.reportRecentAiApps(context, statSrc, statid, category);
        }
    }

    /**
     * 获取订单信息
     * @param context 上下文
     * @param payCallbackReceiver 回调receiver
     * @param productId 商品Id
     * @param productName 商品名称
     * @param shareActivityTaskInfo 扩展信息
     */
    public static void getOrderInfo(Context context, ResultReceiver payCallbackReceiver,
                                    String productId, String productName, Parcelable shareActivityTaskInfo) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        if (proxy != null) {
            // payCallbackReceiver gets results only through the provider; without a proxy it stays
            // silent.
            proxy.getOrderInfo(context, payCallbackReceiver, productId, productName, shareActivityTaskInfo);
        }
    }

    /**
     * 判断当前文件夹是否为“我的应用数据”文件夹
     * @param path 文件路径
     * @return 是否为“我的应用数据”文件夹
     */
    public static boolean isXPanCustomizeFile(String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        // The && short-circuit yields false with no proxy, so every path is then treated as not
        // that folder.
        return proxy != null && proxy.isXPanCustomizeFile(path);
    }

    /**
     * 生成智能小程序分享Pcode
     * @param appKey 应用ID，即AppKey
     * @param appName 应用名，即AppName
     * @param serverPath 文件路径，即Path
     */
    public static void generateSwanSharePCode(Context context, ResultReceiver resultReceiver, String appKey, String appName,
                                              String serverPath) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        if (proxy != null) {
            // appKey, appName and serverPath pass through unchanged. resultReceiver is fed only by
            // the provider.
            proxy.generateSwanSharePCode(context, resultReceiver, appKey, appName, serverPath);
        }
    }

    /**
     * 打开小说阅读器
     * @param activity activity
     * @param path 文件路径
     */
    public static void startNovel(Activity activity, String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        if (proxy != null) {
            // path is not checked here; with no proxy the reader is not opened.
            proxy.startNovel(activity, path);
        }
    }

    /**
     * 分享链接分享
     * @param host activity
     * @param shareLink 分享链接
     * @param pwd 密码
     * @param multiShareLink 分享链接（包含多个）
     * @param multiPWD 多密码（包含多个）
     * @param bizId bizId
     * @return 是否可处理
     */
    public static boolean startShareLink(Activity host, String shareLink, String pwd, String multiShareLink, String multiPWD, String bizId) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        // A false result is the same whether the provider declined the link or no proxy exists.
        return proxy != null && proxy.startShareLink(host, shareLink, pwd, multiShareLink, multiPWD, bizId);
    }

    /**
     * 查看一拍得详情
     * @param context 页面
     * @param detailID taskId
     * @param benefitId 权益ID
     * @param bizId bizId
     * @return 是否可处理
     */
    public static boolean startDoTask(Activity context, long detailID, long benefitId, String bizId) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        // detailID and benefitId are forwarded as longs unchanged, with the same false fallback as
        // startShareLink.
        return proxy != null && proxy.startDoTask(context, detailID, benefitId, bizId);
    }

    /**
     * 判断当前文件夹是在“我的应用数据”文件夹内
     * @param path 文件路径
     * @return 是否在“我的应用数据”文件夹内
     */
    public static boolean isFileInXPanCustomize(String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        // Uses the same short-circuit as isXPanCustomizeFile, so it gives false for every path
        // without a proxy.
        return proxy != null && proxy.isFileInXPanCustomize(path);
    }

    /**
     * 获取智能小程序列表
     * @param recommendedList 智能小程序Json数组
     * @return SwanApp列表
     */
    public static List<SwanAppInfo> getSwanApps(@NonNull String recommendedList) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        if (proxy != null) {
            return proxy.getSwanApps(recommendedList);
        }
        // Returns null rather than an empty list. recommendedList is marked @NonNull, but nothing
        // here checks it.
        return null;
    }

    /**
     * 记录历史打开的智能网盘
     * @param bdSwanAppkey bdSwanAppkey
     * @param bdSwanFilename bdSwanFilename
     */
    public static void recordHistoryAiAppsFromPreview(String bdSwanAppkey, String bdSwanFilename) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        if (proxy != null) {
            // No result comes back; without a proxy the record is skipped.
            proxy.recordHistoryAiAppsFromPreview(bdSwanAppkey, bdSwanFilename);
        }

    }
    public static String getSwanRecommendList() {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                XpanProviderGen.class);
        if (proxy != null) {
            // Null without a proxy, so the string needs a check before it is passed to
            // getSwanApps, which is marked @NonNull.
            return proxy.getSwanRecommendList();
        }
        return null;
    }

}
