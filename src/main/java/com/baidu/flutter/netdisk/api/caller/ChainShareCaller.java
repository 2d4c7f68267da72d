/*
 * Routes chain-share actions to an MChainApiGen proxy from CommunicationManager. These cover
 * opening verify and info screens from a share link, parsing a short link into a String array, and
 * querying diff info through a ResultReceiver. Every method fetches the proxy on each call.
 * Without a proxy, each method does nothing, except parseShortLink, which returns null.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ChainShareCaller {

    public static void startChainVerifyActivityFromShareLink(Activity activity, String buName, String albumName, String uk) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.startChainVerifyActivityFromShareLink(activity, buName, albumName, uk);
        }
    }

    /**
     * Same as the four-argument overload but also passes isAutoOpen; the shorter form calls the
     * proxy's own four-argument overload and leaves that choice to it.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String buName, String albumName, String uk, boolean isAutoOpen) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.startChainVerifyActivityFromShareLink(activity, buName, albumName, uk, isAutoOpen);
        }
    }

    public static void startChainInfoActivityFromShareLink(Activity activity, String buName, String albumName) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.startChainInfoActivityFromShareLink(activity, buName, albumName);
        }
    }


    /**
     * Null means no proxy was available, and callers cannot tell that apart from a null returned
     * by the proxy itself, so check the result before indexing the array.
     */
    public static String[] parseShortLink(String shareLink) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            return proxy.parseShortLink(shareLink);
        }

        return null;
    }


    public static void queryChainDiffInfo(Context context, ResultReceiver resultReceiver, String buname, String uk) {
        MChainApiGen proxy = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (proxy != null) {
            proxy.queryChainDiffInfo(context, resultReceiver, buname, uk);
        }
    }

}
