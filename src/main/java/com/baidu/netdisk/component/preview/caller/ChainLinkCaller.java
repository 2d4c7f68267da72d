/*
 * Sends share-link actions to an MChainApiGen implementation that is looked up through
 * CommunicationManager's proxy on every call. Three methods take an Activity and return nothing.
 * parseShortLink returns a String array, and queryChainDiffInfo expects its answer through a
 * ResultReceiver. When the lookup yields null, the void methods do nothing and parseShortLink
 * returns null.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ChainLinkCaller {

    /**
     * URL-based overload. The other overload takes a shareId, a folder path, a password and a
     * pwdError flag instead.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String url, String password, String from){
        MChainApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if(apiGen != null) {
            apiGen.startChainVerifyActivityFromShareLink(activity, url, password, from);
        }
    }

    public static void startChainVerifyActivityFromShareLink(Activity activity, String shareId, String shareFolderPath, String linkPassword, boolean pwdError){
        MChainApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if(apiGen != null) {
            apiGen.startChainVerifyActivityFromShareLink(activity, shareId, shareFolderPath, linkPassword, pwdError);
        }
    }

    /**
     * url and shareId are forwarded unchanged, and nothing happens without an implementation.
     */
    public static void startChainInfoActivityFromShareLink(Activity activity, String url, String shareId){
        MChainApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if(apiGen != null) {
            apiGen.startChainInfoActivityFromShareLink(activity, url, shareId);
        }
    }

    /**
     * result stays null when no implementation exists, so callers must check for null before they
     * index into the array.
     */
    public static String[] parseShortLink(String link) {
        MChainApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        String[] result = null;
        if(apiGen != null) {
            result = apiGen.parseShortLink(link);
        }
        return result;
        
    }

    /**
     * select and qid are passed after the receiver, unchanged. Without an implementation, the
     * receiver gets no reply.
     */
    public static void queryChainDiffInfo(Context context, ResultReceiver receiver,String select, String qid) {
        MChainApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if(apiGen != null) {
            apiGen.queryChainDiffInfo(context, receiver, select, qid);
        }
    }
}
