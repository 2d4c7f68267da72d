/*
 * Exposes web-view and purchase actions from MHybridActionApiGen as static calls: getting a novel
 * shelf web view and its forward URL, building a web client and a download listener, and starting
 * product or SVip purchases. Each method gets the implementation from the CommunicationManager
 * proxy at call time and passes its arguments through unchanged. When the lookup is null, the
 * getters return null and the purchase methods do nothing. The two buyProduct overloads differ
 * only in the extra source string and completion callback.
 */
package com.baidu.netdisk.component.upgrade.caller;

import kotlin.Unit;

/**
 * Forwards calls to the {@link MHybridActionApiGen} component; returns null when it is not available.
 */
public final class HybridActionCaller {
    /**
     * The returned IBaseWebView may be null, either because no implementation was found or because
     * the implementation returned none, and callers must check it before attaching it to the
     * activity.
     */
    public final static com.baidu.netdisk.ui.webview.IBaseWebView getNovelShelfWebFragment(android.app.Activity activity,
            com.baidu.netdisk.ui.view.IBaseView view) {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            return api.getNovelShelfWebFragment(activity,view);
        }
        return null;
    }

    /**
     * A null here can come from a missing implementation or from a null URL that the
     * implementation returned, so callers should check it before loading it.
     */
    public final static java.lang.String getNovelHomePageForwardUrl() {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            return api.getNovelHomePageForwardUrl();
        }
        return null;
    }

    public final static com.baidu.netdisk.ui.webview.DisabledOverrideWebClient getDisabledOverrideWebClient(
            android.app.Activity activity, com.baidu.netdisk.ui.webview.ITitleChangeCallBack titleChangeCallBack,
            com.baidu.netdisk.ui.webview.hybrid.action.IActionManager actionManager) {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            return api.getDisabledOverrideWebClient(activity,titleChangeCallBack,actionManager);
        }
        return null;
    }

    public final static android.webkit.DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            return api.getBaseOnDownloadListener();
        }
        return null;
    }

    /**
     * This overload takes no callback, so the caller gets no signal about whether the purchase was
     * started or whether the lookup failed.
     */
    public final static void buyProduct(androidx.fragment.app.FragmentActivity activity,
            androidx.lifecycle.LifecycleOwner owner, java.lang.String productId) {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buyProduct(activity,owner,productId);
        }

    }

    /**
     * The longer overload also passes a from string and a Function0 callback; when the lookup is
     * null the callback never runs, so code that waits for it before going on will not proceed.
     */
    public final static void buyProduct(androidx.fragment.app.FragmentActivity activity,
            androidx.lifecycle.LifecycleOwner owner, java.lang.String productId, java.lang.String from,
            kotlin.jvm.functions.Function0<Unit> callback) {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buyProduct(activity,owner,productId,from,callback);
        }

    }

    /**
     * Takes the same arguments as the short buyProduct plus a callback, and hands them to a
     * separate implementation method.
     */
    public final static void buyProductInPersonalSpace(androidx.fragment.app.FragmentActivity activity,
            androidx.lifecycle.LifecycleOwner owner, java.lang.String productId,
            kotlin.jvm.functions.Function0<Unit> callback) {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buyProductInPersonalSpace(activity,owner,productId,callback);
        }

    }

    /**
     * Unlike the buyProduct methods, buySVip takes no LifecycleOwner; the activity, source string
     * and callback are passed through unchanged.
     */
    public final static void buySVip(androidx.fragment.app.FragmentActivity activity, java.lang.String from,
            kotlin.jvm.functions.Function0<Unit> callback) {
        MHybridActionApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buySVip(activity,from,callback);
        }

    }
}
