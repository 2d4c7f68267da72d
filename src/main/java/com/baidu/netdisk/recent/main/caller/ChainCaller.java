/*
 * Wraps MChainApiGen, looked up through the CommunicationManager proxy on each call, to launch
 * share-link verification and info screens, parse short links and query diff info. Each wrapper
 * passes its arguments straight through. When the lookup yields null, the void calls return
 * silently and parseShortLink returns null.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 跨模块调用->MChainApiGen
 */
public final class ChainCaller {

    public static void startChainVerifyActivityFromShareLink(Activity activity, String shareLink, String shareId, String extra) {
        MChainApiGen provider = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (provider != null) {
            provider.startChainVerifyActivityFromShareLink(activity, shareLink, shareId, extra);
        }
    }

    /**
     * The five-argument overload adds a boolean that is forwarded unchanged to the provider's
     * matching overload, and the four-argument form never passes one.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String shareLink, String shareId, String extra, boolean flag) {
        MChainApiGen provider = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (provider != null) {
            provider.startChainVerifyActivityFromShareLink(activity, shareLink, shareId, extra, flag);
        }
    }

    public static void startChainInfoActivityFromShareLink(Activity activity, String shareLink, String shareId) {
        MChainApiGen provider = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (provider != null) {
            provider.startChainInfoActivityFromShareLink(activity, shareLink, shareId);
        }
    }

    public static String[] parseShortLink(String link) {
        MChainApiGen provider = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (provider != null) {
            return provider.parseShortLink(link);
        }
        // Null here comes from a missing provider, and the provider's own result is returned
        // unchanged, so callers must check for null before indexing into the array.
        return null;
    }

    public static void queryChainDiffInfo(Context context, ResultReceiver receiver, String shareId, String extra) {
        MChainApiGen provider = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (provider != null) {
            provider.queryChainDiffInfo(context, receiver, shareId, extra);
        }
    }

}
