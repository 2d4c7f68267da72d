/*
 * Static wrappers that pass swan-app, customized-path, order, novel and task requests to an
 * XpanProviderGen implementation fetched through the CommunicationManager proxy on each call.
 * getOrderInfo and generateSwanSharePCode return void and take a ResultReceiver, so any answer
 * they produce can reach the caller only through that receiver. With no implementation available,
 * boolean queries return false, the list and string queries return null, and void calls do
 * nothing. In that case a supplied ResultReceiver never receives anything.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.network.swan.model.SwanAppInfo;

import java.util.List;

public final class XpanApiCaller {
    /**
     * The four arguments are passed on unchanged, and nothing happens when no implementation is
     * available.
     */
    public static void reportRecentAiApps(Context context, String appId, String appKey, String appVersion) {
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.reportRecentAiApps(context, appId, appKey, appVersion);
        }
    }

    /**
     * Any result comes back through the receiver, not a return value. If the implementation is
     * missing, the receiver is never called, so callers waiting on it should not block.
     */
    public static void getOrderInfo(Context context, ResultReceiver receiver, String bundle, String productID,
                                    Parcelable parcelable) {
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.getOrderInfo(context, receiver, bundle, productID, parcelable);
        }
    }

    /**
     * Returns false when no implementation exists, which reads the same as the path not matching.
     */
    public static boolean isXPanCustomizeFile(String path) {
        boolean isInXPan = false;
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            isInXPan = createObjectApiGen.isXPanCustomizeFile(path);
        }
        return isInXPan;
    }

    /**
     * Like getOrderInfo, answers only through the supplied ResultReceiver and stays silent when no
     * implementation is available.
     */
    public static void generateSwanSharePCode(Context context, ResultReceiver receiver, String path,
                                              String channel, String appID) {
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.generateSwanSharePCode(context, receiver, path, channel, appID);
        }
    }

    public static void startNovel(Activity activity, String bookId) {
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.startNovel(activity, bookId);
        }
    }

    /**
     * Six values are passed straight to the delegate. false means either no implementation or that
     * the delegate did not start the flow.
     */
    public static boolean startShareLink(Activity activity, String from, String encryptId, String encryptAction,
                                         String taskInfo, String postBody) {
        boolean isStarted = false;
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            isStarted = createObjectApiGen.startShareLink(activity, from, encryptId, encryptAction, taskInfo, postBody);
        }
        return isStarted;
    }

    /**
     * taskId and source are longs forwarded without range checks. false covers both a missing
     * implementation and a refusal by the delegate.
     */
    public static boolean startDoTask(Activity activity, long taskId, long source, String mediaID) {
        boolean isStart = false;
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            isStart = createObjectApiGen.startDoTask(activity, taskId, source, mediaID);
        }
        return isStart;
    }

    /**
     * A second path query that also falls back to false. Its result depends entirely on the
     * delegate's rule, not on anything checked here.
     */
    public static boolean isFileInXPanCustomize(String customizePath) {
        boolean isExist = false;
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            isExist = createObjectApiGen.isFileInXPanCustomize(customizePath);
        }
        return isExist;
    }

    /**
     * Returns null rather than an empty list when no implementation exists, so callers must handle
     * null as well as an empty result.
     */
    public static List<SwanAppInfo> getSwanApps(String customizePath) {
        List<SwanAppInfo> appInfoList = null;
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            appInfoList = createObjectApiGen.getSwanApps(customizePath);
        }
        return appInfoList;
    }

    /**
     * Forwards the key and value strings as given and does nothing when no implementation is
     * available.
     */
    public static void recordHistoryAiAppsFromPreview(String appInfoKey, String appInfo) {
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.recordHistoryAiAppsFromPreview(appInfoKey, appInfo);
        }
    }

    /**
     * Yields null when no implementation exists; any string returned is the delegate's and is not
     * parsed here.
     */
    public static String getSwanRecommendList() {
        String result = null;
        XpanProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (createObjectApiGen != null) {
            result = createObjectApiGen.getSwanRecommendList();
        }
        return result;
    }
}
