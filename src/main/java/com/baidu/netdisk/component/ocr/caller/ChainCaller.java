/*
 * Routes share-link verification, chain info screens, short-link parsing and chain diff queries to
 * an MChainApiGen implementation created by the CommunicationManager proxy. Every method repeats
 * the lookup and null check and holds no state. When no implementation exists, each method becomes
 * a no-op or returns null.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Caller impl to communicate with mchain component.
 */
public final class ChainCaller {

    public static void startChainVerifyActivityFromShareLink(Activity activity,
                                                             String shortid,
                                                             String surl,
                                                             String chest) {
        MChainApiGen mChainApiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (mChainApiGen != null) {
            mChainApiGen.startChainVerifyActivityFromShareLink(activity, shortid, surl, chest);
        }
    }

    /**
     * Same as the four-argument overload but also passes needAutoSave. The shorter overload does
     * not default that flag here; it calls a separate implementation method.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity,
                                                             String shortid,
                                                             String surl,
                                                             String chest,
                                                             boolean needAutoSave) {
        MChainApiGen mChainApiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (mChainApiGen != null) {
            mChainApiGen.startChainVerifyActivityFromShareLink(activity, shortid, surl, chest, needAutoSave);
        }
    }

    public static void startChainInfoActivityFromShareLink(Activity activity, String shareId, String uk) {
        MChainApiGen mChainApiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (mChainApiGen != null) {
            mChainApiGen.startChainInfoActivityFromShareLink(activity, shareId, uk);
        }
    }


    /**
     * The array layout is defined by the implementation; this wrapper adds nothing but the null
     * fallback.
     */
    public static String[] parseShortLink(String shortLink) {
        MChainApiGen mChainApiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (mChainApiGen != null) {
            return mChainApiGen.parseShortLink(shortLink);
        }
        // Callers must null-check the result, since a missing implementation yields null instead
        // of an empty array.
        return null;
    }

    /**
     * This call is asynchronous: results come back through resultReceiver, which is never invoked
     * when no implementation is available.
     */
    public static void queryChainDiffInfo(Context context, ResultReceiver resultReceiver, String chainId, String cid) {
        MChainApiGen mChainApiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (mChainApiGen != null) {
            mChainApiGen.queryChainDiffInfo(context, resultReceiver, chainId, cid);
        }
    }
}
