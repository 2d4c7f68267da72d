/*
 * Exposes hybrid web-view parts and purchase flows by forwarding each static call to an
 * MHybridActionApiGen obtained from the CommunicationManager proxy, which is looked up again on
 * every call. The factory methods return the provider's web-view, URL, web client or download
 * listener, or null when no provider is created. The purchase methods return nothing and do
 * nothing without a provider, so any Kotlin callBack passed to them is then never invoked.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.webkit.DownloadListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HybridActionCaller {
    /**
     * Returns the provider's novel shelf web-view built from activity and view; callers must
     * handle null before attaching it.
     */
    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView view) {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        return provider != null ? provider.getNovelShelfWebFragment(activity, view)
                : null;
    }

    public static String getNovelHomePageForwardUrl() {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        return provider != null ? provider.getNovelHomePageForwardUrl()
                : null;
    }

    /**
     * This class builds nothing itself; a null return means no provider was created and must be
     * checked before the client is set on a web view.
     */
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack titleChangeCallBack, IActionManager actionManager) {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        return provider != null ? provider.getDisabledOverrideWebClient(activity, titleChangeCallBack, actionManager)
                : null;
    }

    public static DownloadListener getBaseOnDownloadListener() {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        return provider != null ? provider.getBaseOnDownloadListener()
                : null;
    }

    /**
     * There are two buyProduct overloads: this one passes only the product id, while the next adds
     * a source string and a Function0 callback, and each goes to the matching provider overload.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId) {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (provider != null) {
            provider.buyProduct(activity, lifecycleOwner, productId);
        }
    }

    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId, String source, Function0<Unit> callBack) {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (provider != null) {
            provider.buyProduct(activity, lifecycleOwner, productId, source, callBack);
        }
    }

    /**
     * As with the other purchase methods, callBack is handed to the provider and only the provider
     * can invoke it; this class never calls it.
     */
    public static void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId, Function0<Unit> callBack) {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (provider != null) {
            provider.buyProductInPersonalSpace(activity, lifecycleOwner, productId, callBack);
        }
    }

    public static void buySVip(FragmentActivity activity, String serviceId, Function0<Unit> callBack) {
        final MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (provider != null) {
            provider.buySVip(activity, serviceId, callBack);
        }
    }
}
