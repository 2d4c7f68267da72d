/*
 * Routes share-link actions to an MChainApiGen proxy built from CommunicationManager on each call:
 * the verification screen, the info screen, short-link parsing and the diff-info query.
 * parseShortLink falls back to null when the proxy is missing; the void methods just do nothing.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 分享链接校验与信息
 */
public final class ChainCaller {
    public static void startChainVerifyActivityFromShareLink(Activity activity, String surl, String password, String source) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.startChainVerifyActivityFromShareLink(activity, surl, password, source);
        }
    }

    /**
     * Differs from the four-argument overload only by the trailing boolean, which is passed
     * through untouched.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String surl, String password, String source, boolean flag) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.startChainVerifyActivityFromShareLink(activity, surl, password, source, flag);
        }
    }

    public static void startChainInfoActivityFromShareLink(Activity activity, String surl, String password) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.startChainInfoActivityFromShareLink(activity, surl, password);
        }
    }

    /**
     * Returns the array produced by the proxy, or null with no proxy; the layout of the array is
     * set by the implementation, not here.
     */
    public static String[] parseShortLink(String link) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            return proxy.parseShortLink(link);
        }
        return null;
    }

    /**
     * The answer comes back via the receiver; if the proxy is null the receiver is never called,
     * so callers waiting on it get no reply.
     */
    public static void queryChainDiffInfo(Context context, ResultReceiver receiver, String surl, String password) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.queryChainDiffInfo(context, receiver, surl, password);
        }
    }
}
