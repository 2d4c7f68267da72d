/*
 * Routes chain verification and info screens, short-link parsing and diff queries to an
 * MChainApiGen proxy that is looked up on each call. Void methods do nothing when the proxy is
 * null, and parseShortLink returns null in that case.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ChainCaller {

    public static void startChainVerifyActivityFromShareLink(Activity activity, String fsId, String fileName, String shareLink) {
        MChainApiGen chain = CommunicationManager.getInstance().getProxy()
                .create(MChainApiGen.class);
        if (chain != null) {
            chain.startChainVerifyActivityFromShareLink(activity, fsId, fileName, shareLink);
        }
    }

    /**
     * Adds isAutoStep2Verify to the four-argument overload above. The two reach different proxy
     * overloads, so the shorter one does not delegate here with a default value.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String fsId,
                                                             String fileName, String shareLink,
                                                             boolean isAutoStep2Verify) {
        MChainApiGen chain = CommunicationManager.getInstance().getProxy()
                .create(MChainApiGen.class);
        if (chain != null) {
            chain.startChainVerifyActivityFromShareLink(activity, fsId, fileName, shareLink, isAutoStep2Verify);
        }
    }

    public static void startChainInfoActivityFromShareLink(Activity activity, String fsId, String fileName) {
        MChainApiGen chain = CommunicationManager.getInstance().getProxy()
                .create(MChainApiGen.class);
        if (chain != null) {
            chain.startChainInfoActivityFromShareLink(activity, fsId, fileName);
        }
    }

    /**
     * Returns the proxy's String[] unchanged, or null when the proxy is null. The array's length
     * and element order are not checked here.
     */
    public static String[] parseShortLink(String shortLink) {
        MChainApiGen chain = CommunicationManager.getInstance().getProxy()
                .create(MChainApiGen.class);
        if (chain != null) {
            return chain.parseShortLink(shortLink);
        }
        return null;
    }

    /**
     * The result arrives, if at all, through callback. When the proxy is null, callback is never
     * invoked.
     */
    public static void queryChainDiffInfo(Context context, ResultReceiver callback,
            String fsId, String shortLink) {
        MChainApiGen chain = CommunicationManager.getInstance().getProxy()
                .create(MChainApiGen.class);
        if (chain != null) {
            chain.queryChainDiffInfo(context, callback, fsId, shortLink);
        }
    }
}
