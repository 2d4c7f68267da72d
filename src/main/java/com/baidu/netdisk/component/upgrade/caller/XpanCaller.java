/*
 * Forwards XPan features to an XpanProviderGen proxy created from CommunicationManager on each
 * call: recording recent and history mini-apps, order queries, share-code generation, novel and
 * share-link launching, running tasks and customize-file checks. Asynchronous results travel
 * through the ResultReceiver arguments. With no proxy the boolean methods give false, getSwanApps
 * and getSwanRecommendList give null, and the void methods do nothing.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.network.model.swan.SwanAppInfo;

import java.util.List;

/**
 * XPan组件接口转发
 */
public final class XpanCaller {
    public static void reportRecentAiApps(Context context, String appKey, String appName, String extra) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            proxy.reportRecentAiApps(context, appKey, appName, extra);
        }
    }

    /**
     * The order data arrives through the receiver; the Parcelable extra is passed along without
     * being inspected, and with no proxy the receiver is never called.
     */
    public static void getOrderInfo(Context context, ResultReceiver receiver, String orderId, String appKey, Parcelable extra) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            proxy.getOrderInfo(context, receiver, orderId, appKey, extra);
        }
    }

    /**
     * False covers both a path the proxy rejects and a missing proxy.
     */
    public static boolean isXPanCustomizeFile(String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            return proxy.isXPanCustomizeFile(path);
        }
        return false;
    }

    public static void generateSwanSharePCode(Context context, ResultReceiver receiver, String appKey, String path, String extra) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            proxy.generateSwanSharePCode(context, receiver, appKey, path, extra);
        }
    }

    public static void startNovel(Activity activity, String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            proxy.startNovel(activity, path);
        }
    }

    /**
     * Returns the proxy's boolean result, or false when no proxy exists, so false alone does not
     * show which case occurred.
     */
    public static boolean startShareLink(Activity activity, String url, String surl, String password, String source, String extra) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            return proxy.startShareLink(activity, url, surl, password, source, extra);
        }
        return false;
    }

    /**
     * taskId and taskKind are longs passed through unchanged; false is returned when no proxy
     * exists.
     */
    public static boolean startDoTask(Activity activity, long taskId, long taskKind, String extra) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            return proxy.startDoTask(activity, taskId, taskKind, extra);
        }
        return false;
    }

    /**
     * A separate proxy method from isXPanCustomizeFile with the same fallback of false when the
     * proxy is missing.
     */
    public static boolean isFileInXPanCustomize(String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            return proxy.isFileInXPanCustomize(path);
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when no proxy exists, so callers must null-check
     * before iterating.
     */
    public static List<SwanAppInfo> getSwanApps(String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            return proxy.getSwanApps(path);
        }
        return null;
    }

    public static void recordHistoryAiAppsFromPreview(String appKey, String path) {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            proxy.recordHistoryAiAppsFromPreview(appKey, path);
        }
    }

    /**
     * The recommend list comes back as a single String from the proxy, or null without one.
     */
    public static String getSwanRecommendList() {
        XpanProviderGen proxy = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if (proxy != null) {
            return proxy.getSwanRecommendList();
        }
        return null;
    }
}
