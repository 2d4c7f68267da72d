/*
 * Static facade for WPS-related calls: each method creates an MWpsProviderGen through
 * CommunicationManager's proxy and forwards its arguments unchanged. Nothing is cached between
 * calls. When create returns null, the void methods do nothing and isWPS and openWpsPreview return
 * false.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

public final class WpsRouter {
    /** 打开 WPS WebView 页 */
    public static void startWPSWebViewActivity(String url, String path, long from, WPSType wpsType, String fileMd5, String from2) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            // from is a long and from2 a String; both are forwarded by position, so their order
            // must match the proxy's signature.
            api.startWPSWebViewActivity(url, path, from, wpsType, fileMd5, from2);
        }
    }

    /** 获取 BT 信息，结果通过 ResultReceiver 返回 */
    public static void getBtInfo(String path, String item, ResultReceiver from) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            // The ResultReceiver is passed on; with no proxy it receives nothing from this call.
            api.getBtInfo(path, item, from);
        }
    }

    /** 保存 WPS 默认扩展名 */
    public static void saveWPSDefaultExtension(String wps) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            api.saveWPSDefaultExtension(wps);
        }
    }

    /** 判断是否由 WPS 打开 */
    public static boolean isWPS(String item) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        return api != null ? api.isWPS(item) : false;
    }

    /** 通过 WPS 预览文档 */
    public static boolean openWpsPreview(Activity activity, JSONObject item) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        // The JSONObject goes over as is; false covers both a failed preview and a missing proxy.
        return api != null ? api.openWpsPreview(activity, item) : false;
    }
}
