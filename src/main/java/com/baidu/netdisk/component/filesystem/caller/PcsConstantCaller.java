/*
 * Reads constant values from the PCSConstantApiGen proxy on each call: state strings, a default
 * status and a content Uri. When no proxy is available it falls back to null, or to -1 for the
 * int.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 通过通信代理调用 PCSConstantApiGen，代理不存在时返回默认值
 */
public final class PcsConstantCaller {

    public static String getDownloadState() {
        PCSConstantApiGen proxy = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (proxy != null) {
            return proxy.getDownloadState();
        }
        return null;
    }

    /**
     * 代理不存在时返回 -1
     */
    public static int getDefaultStatue() {
        // Callers can detect a missing proxy by the -1 sentinel only if the implementation itself
        // never returns -1.
        PCSConstantApiGen proxy = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (proxy != null) {
            return proxy.getDefaultStatue();
        }
        return -1;
    }

    public static String getExtraInfoNum() {
        PCSConstantApiGen proxy = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (proxy != null) {
            return proxy.getExtraInfoNum();
        }
        return null;
    }

    /**
     * A null Uri means no proxy, and callers must check for it before using the result in a query.
     */
    public static Uri getContentUri() {
        PCSConstantApiGen proxy = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (proxy != null) {
            return proxy.getContentUri();
        }
        return null;
    }
}
