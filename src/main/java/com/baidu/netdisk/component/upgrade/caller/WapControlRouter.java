/*
 * Static facade for scheme handling that forwards to an MWapControlApiGen created through
 * CommunicationManager's proxy; both methods return false when create yields null, so a missing
 * proxy looks the same as an unrecognised scheme.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class WapControlRouter {
    /** 打开 NetDiskScheme 链接 */
    public static boolean startNetdiskScheme(String scheme, Activity handler) {
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        return api != null ? api.startNetdiskScheme(scheme, handler) : false;
    }

    /** 判断是否是 NetDiskScheme */
    public static boolean isNetdiskSchemeUrl(String path) {
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        return api != null ? api.isNetdiskSchemeUrl(path) : false;
    }
}
