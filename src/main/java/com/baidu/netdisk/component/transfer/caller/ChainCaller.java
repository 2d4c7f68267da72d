/*
 * Forwards chain-verification and link calls to a proxy for MChainApiGen, looked up through
 * CommunicationManager on every call. Void methods do nothing without a proxy, and parseShortLink
 * returns null in that case.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Chain 向外提供的接口调用类
 */

public final class ChainCaller {

    /**
     * In this overload isUpdate is a String. The next overload adds initPwd and takes isUpdate as
     * a boolean, so pick the overload by argument types.
     */
    public static void startChainVerifyActivityFromShareLink(android.app.Activity activity, final java.lang.String fsId, final java.lang.String name, final java.lang.String isUpdate) {
        MChainApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (apiGen != null) {
            apiGen.startChainVerifyActivityFromShareLink(activity, fsId, name, isUpdate);
        }
    }
    public static void startChainVerifyActivityFromShareLink(android.app.Activity activity, final java.lang.String fsId, final java.lang.String name, final java.lang.String initPwd, boolean isUpdate) {
        MChainApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (apiGen != null) {
            apiGen.startChainVerifyActivityFromShareLink(activity, fsId, name, initPwd, isUpdate);
        }
    }
    /**
     * Opens the info screen for the fsId and name, forwarding only those two values.
     */
    public static void startChainInfoActivityFromShareLink(android.app.Activity activity, final java.lang.String fsId, final java.lang.String name) {
        MChainApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (apiGen != null) {
            apiGen.startChainInfoActivityFromShareLink(activity, fsId, name);
        }
    }
    /**
     * Returns null without a proxy, so callers must null-check before indexing the array.
     */
    public static java.lang.String[] parseShortLink(final java.lang.String shortLink) {
        MChainApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (apiGen != null) {
            return apiGen.parseShortLink(shortLink);
        }
        return null;
    }
    /**
     * The diff info is meant to come back through requestResultReceiver; with no proxy that
     * receiver is never called.
     */
    public static void queryChainDiffInfo(android.content.Context context, android.os.ResultReceiver requestResultReceiver, final java.lang.String fsId, final java.lang.String uk) {
        MChainApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (apiGen != null) {
            apiGen.queryChainDiffInfo(context, requestResultReceiver, fsId, uk);
        }
    }
}
