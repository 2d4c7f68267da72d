/*
 * Opens a Flutter-backed page by forwarding activity, url and params to the FlutterNetdiskApiGen
 * proxy. With no proxy the request is dropped without error, and nothing tells the caller that the
 * page did not open.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 来自 FlutterNetdiskApiGen
 */
public final class FlutterBusinessApi {

    /**
     * 打开FlutterActivity
     *
     * @param activity activity
     * @param url  url
     * @param params params
     */
    public static void openFlutterBusinessActivity(Activity activity, String url, Bundle params){
        FlutterNetdiskApiGen proxy = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (proxy != null) {
            proxy.openFlutterBusinessActivity(activity, url, params);
        }
    }
}
