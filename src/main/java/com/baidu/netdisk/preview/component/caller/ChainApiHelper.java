/*
 * Forwards chain-related requests from the preview module to an MChainApiGen implementation
 * obtained from the CommunicationManager singleton's proxy. Every method looks that implementation
 * up again on each call and holds no state. When the proxy's create call yields null, the void
 * methods do nothing and parseShortLink returns null.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * chainapi对外的调用帮助类
 *
 */
public final class ChainApiHelper {

    public static void startChainVerifyActivityFromShareLink(Activity fromActivity, String url, String requestId, String surl) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.startChainVerifyActivityFromShareLink(fromActivity, url, requestId, surl);
        }
    }

    /**
     * Unlike the four-argument overload, this one passes isUploadVerify through. The shorter
     * overload does not delegate here, so any value used for that flag in the shorter form is
     * chosen by the implementation, not by this helper.
     */
    public static void startChainVerifyActivityFromShareLink(Activity fromActivity, String url, String requestId, String surl, boolean isUploadVerify) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.startChainVerifyActivityFromShareLink(fromActivity, url, requestId, surl, isUploadVerify);
        }
    }

    public static void startChainInfoActivityFromShareLink(Activity fromActivity, String bduss, String url) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.startChainInfoActivityFromShareLink(fromActivity, bduss, url);
        }
    }

    /**
     * Null-check the result before indexing it. Null comes back both when no implementation is
     * available and when the implementation itself returns null.
     */
    public static String[] parseShortLink(String shortUrl) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            return chainApi.parseShortLink(shortUrl);
        }
        return null;
    }

    /**
     * With no implementation the receiver is never invoked, so a caller waiting on it gets no
     * callback at all.
     */
    public static void queryChainDiffInfo(Context context, ResultReceiver receiver, String filePath, String content) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.queryChainDiffInfo(context, receiver, filePath, content);
        }
    }
}
