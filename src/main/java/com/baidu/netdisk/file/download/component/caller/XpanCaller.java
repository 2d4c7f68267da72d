/*
 * Bridges this module to a XpanProviderGen implementation created by the communication proxy,
 * covering reporting, order lookups, file checks, share and task launches, and Swan app lists.
 * Every method looks the implementation up again and forwards its arguments unchanged. When none
 * is created, each method does nothing or returns false or null, depending on its return type.
 * getOrderInfo and generateSwanSharePCode answer through a ResultReceiver, so without an
 * implementation those receivers are never called.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.parser.model.swan.SwanAppInfo;

import java.util.List;

public final class XpanCaller {

    public static void reportRecentAiApps(Context context, String appKey, String filePath, String source) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.reportRecentAiApps(context, appKey, filePath, source);
        }
    }

    /**
     * The parcelable is forwarded as is, and orderId and productId are neither read nor validated
     * here.
     */
    public static void getOrderInfo(Context context, ResultReceiver resultReceiver, String orderId, String productId, Parcelable parcelable) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.getOrderInfo(context, resultReceiver, orderId, productId, parcelable);
        }
    }

    /**
     * isXPanCustomizeFile and isFileInXPanCustomize are separate provider methods of the same
     * shape, and both answer false without an implementation.
     */
    public static boolean isXPanCustomizeFile(String path) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.isXPanCustomizeFile(path);
        }
        return false;
    }

    public static void generateSwanSharePCode(Context context, ResultReceiver resultReceiver, String appKey, String path, String extra) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.generateSwanSharePCode(context, resultReceiver, appKey, path, extra);
        }
    }

    /**
     * The url is forwarded unchecked, so null or empty values reach the implementation unchanged.
     */
    public static void startNovel(Activity activity, String url) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.startNovel(activity, url);
        }
    }

    /**
     * The result comes from the implementation. False is also returned when none exists, so a
     * false does not show that the link was tried.
     */
    public static boolean startShareLink(Activity activity, String link, String password, String source, String title, String extra) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.startShareLink(activity, link, password, source, title, extra);
        }
        return false;
    }

    /**
     * taskId and subTaskId are passed as long values with no range check here.
     */
    public static boolean startDoTask(Activity activity, long taskId, long subTaskId, String source) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.startDoTask(activity, taskId, subTaskId, source);
        }
        return false;
    }

    public static boolean isFileInXPanCustomize(String filePath) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.isFileInXPanCustomize(filePath);
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when no implementation exists, so iterate only after a null
     * check.
     */
    public static List<SwanAppInfo> getSwanApps(String fileExtension) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.getSwanApps(fileExtension);
        }
        return null;
    }

    /**
     * Gives no result or callback, and does nothing when no implementation exists.
     */
    public static void recordHistoryAiAppsFromPreview(String swanAppId, String filePath) {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            xpanProviderGen.recordHistoryAiAppsFromPreview(swanAppId, filePath);
        }
    }

    /**
     * Returns a String rather than a parsed list, and gives null when no implementation is created
     * or when the implementation returns null.
     */
    public static String getSwanRecommendList() {
        XpanProviderGen xpanProviderGen = CommunicationManager.getInstance().getProxy()
                .create(XpanProviderGen.class);
        if (xpanProviderGen != null) {
            return xpanProviderGen.getSwanRecommendList();
        }
        return null;
    }
}
