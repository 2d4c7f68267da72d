/*
 * Forwards a set of requests to the XpanProviderGen implementation from the CommunicationManager
 * proxy: reporting and recording app usage, order and code lookups, launching screens, file checks
 * and list fetches. Each method resolves the interface again, passes its arguments through and
 * returns the implementation's answer. When nothing resolves, void methods do nothing, boolean
 * checks return false and object getters return null. getOrderInfo and generateSwanSharePCode
 * return nothing, so any answer must come through the ResultReceiver that the caller passes in.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.xpan.io.network.response.model.SwanAppInfo;

import java.util.List;

public final class XpanHelper {

        public static void reportRecentAiApps(Context context, String type, String appId, String appFrom) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) api.reportRecentAiApps(context, type, appId, appFrom);
        }

        /**
         * If the proxy does not resolve, resultReceiver gets no callback from this call.
         */
        public static void getOrderInfo(Context context, ResultReceiver resultReceiver, String extension, String path, Parcelable parcelable) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) api.getOrderInfo(context, resultReceiver, extension, path, parcelable);
        }

        /**
         * This method and isFileInXPanCustomize below are separate calls on the implementation
         * with the same shape, and this class does not relate them to each other.
         */
        public static boolean isXPanCustomizeFile(String path) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) return api.isXPanCustomizeFile(path);
            return false;
        }

        public static void generateSwanSharePCode(Context context, ResultReceiver resultReceiver, String appId, String path, String forwardPath) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) api.generateSwanSharePCode(context, resultReceiver, appId, path, forwardPath);
        }

        public static void startNovel(Activity activity, String from) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) api.startNovel(activity, from);
        }

        /**
         * A false result may mean the implementation declined the request or that no
         * implementation resolved.
         */
        public static boolean startShareLink(Activity activity, String info, String rawData, String from, String path, String pcsPath) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) return api.startShareLink(activity, info, rawData, from, path, pcsPath);
            return false;
        }

        /**
         * taskId and df are longs passed through unchanged, and no range check happens here.
         */
        public static boolean startDoTask(Activity activity, long taskId, long df, String from) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) return api.startDoTask(activity, taskId, df, from);
            return false;
        }

        public static boolean isFileInXPanCustomize(String path) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) return api.isFileInXPanCustomize(path);
            return false;
        }

        /**
         * Any parsing of the array string happens in the implementation. null is returned when
         * nothing resolves and may also come from the implementation.
         */
        public static List<SwanAppInfo> getSwanApps(String array) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) return api.getSwanApps(array);
            return null;
        }

        public static void recordHistoryAiAppsFromPreview(String appId, String from) {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) api.recordHistoryAiAppsFromPreview(appId, from);
        }

        /**
         * Returns the list as a single String, or null when the proxy does not resolve.
         */
        public static String getSwanRecommendList() {
            
            XpanProviderGen api = CommunicationManager.getInstance().getProxy().create(XpanProviderGen.class);
            if (api != null) return api.getSwanRecommendList();
            return null;
        }
}
