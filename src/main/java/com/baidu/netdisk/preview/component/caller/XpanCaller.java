/*
 * Static forwarders to an XpanProviderGen fetched from the CommunicationManager proxy on each
 * call. Methods that answer through a ResultReceiver return void, so when no api exists the
 * receiver is never passed on and gets no result. Boolean methods fall back to false and
 * object-returning methods to null; arguments keep their declared order.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.network.parser.model.SwanAppInfo;

import java.util.List;

public final class XpanCaller {

    public static void reportRecentAiApps(Context context, String appId, String appName, String iconUrl) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return;
        }
        api.reportRecentAiApps(context, appId, appName, iconUrl);
    }

    /**
     * callback is typed only as Parcelable and forwarded untouched; this wrapper does not check
     * its concrete type.
     */
    public static void getOrderInfo(Context context, ResultReceiver resultReceiver, String appId, String order,
                                    Parcelable callback) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return;
        }
        api.getOrderInfo(context, resultReceiver, appId, order, callback);
    }

    /**
     * Both this and isFileInXPanCustomize return false when no api exists, which reads the same as
     * a negative answer from the api.
     */
    public static boolean isXPanCustomizeFile(String path) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return false;
        }
        return api.isXPanCustomizeFile(path);
    }
    /**
     * The three strings are forwarded in declared order; cFsId stays a String here rather than a
     * number.
     */
    public static void generateSwanSharePCode(Context context, ResultReceiver resultReceiver, String cFrom, String cFileName,
                                              String cFsId) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return;
        }
        api.generateSwanSharePCode(context, resultReceiver, cFrom, cFileName, cFsId);
    }
    /**
     * Url is forwarded as is; this wrapper does no checks on it.
     */
    public static void startNovel(Activity activity, String Url) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return;
        }
        api.startNovel(activity, Url);
    }
    /**
     * false covers both no api and a false from the api; the six arguments keep their declared
     * order.
     */
    public static boolean startShareLink(Activity activity, String cFrom, String cAppID, String cFileName,
                                            String cFsIDJson, String cShareQR) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return false;
        }
        return api.startShareLink(activity, cFrom, cAppID, cFileName, cFsIDJson, cShareQR);
    }
    /**
     * fsId and category are passed as longs and filePath as given; false comes back when no api
     * exists.
     */
    public static boolean startDoTask(Activity activity, long fsId, long category, String filePath) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return false;
        }
        return api.startDoTask(activity, fsId, category, filePath);
    }
    public static boolean isFileInXPanCustomize(String path) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return false;
        }
        return api.isFileInXPanCustomize(path);
    }

    /**
     * Returns null, not an empty list, when there is no api, so iterate only after a null check.
     */
    public static List<SwanAppInfo> getSwanApps(String appId) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return null;
        }
        return api.getSwanApps(appId);
    }

    public static void recordHistoryAiAppsFromPreview(String category, String filePath) {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return;
        }
        api.recordHistoryAiAppsFromPreview(category, filePath);
    }

    /**
     * Returns the String as the api gives it, or null without an api; this wrapper does not parse
     * it.
     */
    public static String getSwanRecommendList() {
        XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
        if(api == null) {
            return null;
        }
        return api.getSwanRecommendList();
    }
}
