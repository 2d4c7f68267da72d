/*
 * Connects preview code to mini-program features such as share codes, recent-app reports, order
 * queries and per-file app lists. Each method creates an XpanProviderGen through
 * CommunicationManager's proxy and forwards its arguments unchanged, with no instance held between
 * calls. Asynchronous requests answer through the caller's ResultReceiver. When create returns
 * null, void methods do nothing, getters return null and boolean methods return false, so callers
 * cannot tell a missing provider from a negative answer.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.appinfo.SwanAppInfo;

import java.util.List;

/**
 * 小程序 api 的通信 Caller
 */
public final class XpanCaller {

    /**
     * 根据传入数据，上报生成 swan 分享 pcode
     *
     * @param context
     * @param jsonData
     */
    public static void generateSwanSharePCode(Context context, ResultReceiver resultReceiver,
                                              String jsonData, String platformJsonObject,
                                              String shareTitleObject) {
        XpanProviderGen swanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (swanProviderGen != null) {
            // jsonData, platformJsonObject and shareTitleObject are all Strings passed in declared
            // order, so swapping them compiles. The result comes through resultReceiver, which is
            // never called without a provider.
            swanProviderGen.generateSwanSharePCode(context, resultReceiver, jsonData,
                    platformJsonObject, shareTitleObject);
        }
    }

    /**
     * 获取swan推荐列表
     *
     * @return
     */
    public static String getSwanRecommendList() {
        XpanProviderGen swanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (swanProviderGen != null) {
            // The list comes back as a String and is not parsed here; it is null when create
            // returns null.
            return swanProviderGen.getSwanRecommendList();
        }
        return null;
    }

    /**
     * 上报最近使用小程序
     *
     * @param context
     * @param appId
     * @param path
     * @param typeId
     */
    public static void reportRecentAiApps(Context context, String appId, String path, String typeId) {
        XpanProviderGen swanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (swanProviderGen != null) {
            // Reporting is dropped without notice when create returns null.
            swanProviderGen.reportRecentAiApps(context, appId, path, typeId);
        }
    }

    /**
     * 发起查询订单
     *
     * @param context
     * @param orderId
     * @param appId
     * @param fileInfo
     */
    public static void getOrderInfo(Context context, ResultReceiver resultReceiver, String orderId, String appId,
                                    Parcelable fileInfo) {
        XpanProviderGen swanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (swanProviderGen != null) {
            // fileInfo may be any Parcelable and is forwarded without type checks. The answer
            // arrives through resultReceiver only if a provider exists.
            swanProviderGen.getOrderInfo(context, resultReceiver, orderId, appId, fileInfo);
        }
    }

    /**
     * 打开小说
     *
     * @param activity
     * @param path
     */
    public static void startNovel(Activity activity, String path) {
        XpanProviderGen swanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (swanProviderGen != null) {
            // Nothing opens without a provider.
            swanProviderGen.startNovel(activity, path);
        }
    }

    /**
     * 判断是否是小程序文件夹
     *
     * @param path
     * @return 是True
     */
    public static boolean isXPanCustomizeFile(String path) {
        XpanProviderGen swanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (swanProviderGen != null) {
            // Returns false when create returns null, which is the same value as for a path the
            // provider rejects.
            return swanProviderGen.isXPanCustomizeFile(path);
        }
        return false;
    }

    /**
     * 打开 Swan 分享链接
     *
     * @param activity
     * @param fsId
     * @param pcode
     * @param title
     * @param webUrl
     * @param situation
     */
    public static boolean startShareLink(Activity activity, String fsId, String pcode,
                                         String title, String webUrl, String situation) {
        XpanProviderGen swanProviderGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (swanProviderGen != null) {
            // false also results when no provider exists, so callers cannot tell that apart from
            // the provider's own false result.
            return swanProviderGen.startShareLink(activity, fsId, pcode, title, webUrl, situation);
        }
        return false;
    }

    /**
     * 完成任务领取奖励
     *
     * @param activity
     * @param aiAppId
     * @param prizeId
     * @param prizeName
     */
    public static boolean startDoTask(Activity activity, long aiAppId, long prizeId, String prizeName) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance()
                .getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            // aiAppId and prizeId are longs forwarded unchanged, and the method returns false when
            // create returns null.
            return xpanProviderGen.startDoTask(activity, aiAppId, prizeId, prizeName);
        }
        return false;
    }

    /**
     * 根据path 判断是否属于网盘能力化管理的文件
     *
     * @param path 云端文件路径
     * @return 如果是属于能力化的文件则返回true；反之接返回false
     */
    public static boolean isFileInXPanCustomize(String path) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance()
                .getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            // isXPanCustomizeFile and this method are separate provider calls that each take a
            // path. This class does not relate their answers, and both fall back to false.
            return xpanProviderGen.isFileInXPanCustomize(path);
        }

        return false;
    }

    /**
     * 根据path返回该文件可用的swan列表
     *
     * @param path 云端文件路径
     * @return 可用的swan列表
     */
    public static List<SwanAppInfo> getSwanApps(String path) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance()
                .getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.getSwanApps(path);
        }

        // Returns null, not an empty list, when create returns null, so iterate only after a null
        // check.
        return null;
    }

    /**
     * 更新预览列表中文件最近使用swan状态
     *
     * @param extension
     * @param aiAppId   swan's appId
     */
    public static void recordHistoryAiAppsFromPreview(String extension, String aiAppId) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance()
                .getProxy().create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            // Nothing is recorded when create returns null; extension and aiAppId are forwarded as
            // given.
            xpanProviderGen.recordHistoryAiAppsFromPreview(extension, aiAppId);
        }
    }
}
