/*
 * Forwards Xpan and Swan app requests to an XpanProviderGen looked up through
 * CommunicationManager's proxy on every call, passing arguments through unchanged. getOrderInfo
 * and generateSwanSharePCode return nothing and hand their ResultReceiver to the provider, so any
 * answer must come back through it. Without a provider, the boolean methods return false,
 * getSwanApps and getSwanRecommendList return null, and the void methods do nothing.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.network.model.swan.SwanAppInfo;

import java.util.List;

public final class XpanApiCaller {

    /**
     * context is declared final but is only forwarded; no inner class captures it here.
     */
    public static void reportRecentAiApps(final Context context, String appId, String path,
            String scene) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(apiGen != null){
            apiGen.reportRecentAiApps(context, appId, path, scene);
        }
    }

    public static void getOrderInfo(Context context, ResultReceiver resultReceiver,
            String appName, String deviceId, Parcelable parcelable) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(apiGen != null){
            apiGen.getOrderInfo(context, resultReceiver, appName, deviceId, parcelable);
        }
    }

    /**
     * isXPanCustomizeFile and isFileInXPanCustomize both take a path and both fall back to false,
     * but they call different provider methods, so one cannot stand in for the other.
     */
    public static boolean isXPanCustomizeFile(String path) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (apiGen != null) {
            return apiGen.isXPanCustomizeFile(path);
        }
        return false;
    }

    public static void generateSwanSharePCode(Context context, ResultReceiver resultReceiver,
            String appId, String path, String fileName) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (apiGen != null) {
            apiGen.generateSwanSharePCode(context, resultReceiver, appId, path, fileName);
        }
    }

    public static void startNovel(Activity activity, String from) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(apiGen != null){
            apiGen.startNovel(activity, from);
        }
    }

    /**
     * A false return can mean either that the provider declined or that no provider was found; the
     * caller cannot tell which.
     */
    public static boolean startShareLink(Activity activity, String fromType,
            String path, String jumpUrl, String pName, String fromDeviceName) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (apiGen != null) {
            return apiGen.startShareLink(activity, fromType, path, jumpUrl, pName, fromDeviceName);
        }
        return false;
    }

    /**
     * requestTime and activityId are longs passed as is, with no range or zero check here.
     */
    public static boolean startDoTask(Activity activity, long requestTime, long activityId, String shareTypes) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (apiGen != null) {
            return apiGen.startDoTask(activity, requestTime, activityId, shareTypes);
        }
        return false;
    }

    public static boolean isFileInXPanCustomize(String path) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(apiGen != null){
            return apiGen.isFileInXPanCustomize(path);
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when the lookup fails, so iterating the result
     * without a check would throw NullPointerException.
     */
    public static List<SwanAppInfo> getSwanApps(String path) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (apiGen != null) {
            return apiGen.getSwanApps(path);
        }
        return null;
    }

    public static void recordHistoryAiAppsFromPreview(String appInfo, String category) {
        XpanProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(apiGen != null){
            apiGen.recordHistoryAiAppsFromPreview(appInfo, category);
        }
    }

    public static String getSwanRecommendList() {
        // Uses the local name provider instead of apiGen; the lookup and the null fallback are the
        // same as in the other methods.
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            return provider.getSwanRecommendList();
        }
        return null;
    }
}
