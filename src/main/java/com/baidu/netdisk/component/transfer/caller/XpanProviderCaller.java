/*
 * Routes a mixed set of calls to an XpanProviderGen that the CommunicationManager proxy creates on
 * each call: recent-app reporting, order lookup, share codes, startNovel, share links, tasks, file
 * checks and app lists. Results come back either directly or through a ResultReceiver handed to
 * the provider. When create returns null, void methods do nothing, boolean methods return false
 * and object methods return null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.data.model.swan.SwanAppInfo;

import java.util.List;

/**
 * Xpan能力接口调用
 */
public final class XpanProviderCaller {

    public static void reportRecentAiApps(Context context, String xpid, String activity, String source) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            provider.reportRecentAiApps(context, xpid, activity, source);
        }
    }

    /**
     * The order result is delivered to resultReceiver, and extraParam is forwarded unchanged.
     * Without a provider the receiver is never called.
     */
    public static void getOrderInfo(Context ctx, ResultReceiver resultReceiver, String productId, String source, Parcelable extraParam) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            provider.getOrderInfo(ctx, resultReceiver, productId, source, extraParam);
        }
    }

    /**
     * False is also the no-provider fallback, so false cannot be read as a confirmed negative
     * answer.
     */
    public static boolean isXPanCustomizeFile(String fsId) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            return provider.isXPanCustomizeFile(fsId);
        }
        return false;
    }

    /**
     * The result arrives through receiver rather than as a return value. The path, orignText and
     * srcFsId arguments are passed on without checks.
     */
    public static void generateSwanSharePCode(Context context, ResultReceiver receiver, String path, String orignText, String srcFsId) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            provider.generateSwanSharePCode(context, receiver, path, orignText, srcFsId);
        }
    }

    public static void startNovel(Activity activity, String filePath) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            provider.startNovel(activity, filePath);
        }
    }

    /**
     * False covers both a false answer from the provider and the no-provider case, so a caller
     * cannot tell them apart from this value.
     */
    public static boolean startShareLink(Activity activity, String fsId, String path, String serverFileName, String from, String source) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            return provider.startShareLink(activity, fsId, path, serverFileName, from, source);
        }
        return false;
    }

    /**
     * The taskId and mediaCloudId values are passed without checks, and the boolean uses the same
     * false fallback as startShareLink.
     */
    public static boolean startDoTask(Activity activity, long taskId, long mediaCloudId, String source) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            return provider.startDoTask(activity, taskId, mediaCloudId, source);
        }
        return false;
    }

    /**
     * Takes a path, unlike isXPanCustomizeFile, which takes an fsId. Both return false when no
     * provider is created.
     */
    public static boolean isFileInXPanCustomize(String absPath) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            return provider.isFileInXPanCustomize(absPath);
        }
        return false;
    }

    /**
     * A null return means no provider rather than an empty list, so check the result for null
     * before iterating.
     */
    public static List<SwanAppInfo> getSwanApps(String menu) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            return provider.getSwanApps(menu);
        }
        return null;
    }

    public static void recordHistoryAiAppsFromPreview(String type, String activity) {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            provider.recordHistoryAiAppsFromPreview(type, activity);
        }
    }

    /**
     * Returns a String, not a List as getSwanApps does, and returns null when no provider is
     * created.
     */
    public static String getSwanRecommendList() {
        XpanProviderGen provider = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (provider != null) {
            return provider.getSwanRecommendList();
        }
        return null;
    }

}
