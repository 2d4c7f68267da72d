/*
 * Static methods for web-view and purchase actions, each of which fetches an MHybridActionApiGen
 * implementation from CommunicationManager's proxy at call time. Methods that return a value pass
 * on the implementation's result, or give null when the lookup fails. The void purchase methods
 * are then skipped, so callbacks passed to them are not called from here. No state is held between
 * calls.
 */
package com.baidu.netdisk.component.ocr.caller;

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
     * The final parameters are only passed on; the result may be null, so callers must check it
     * before using it as a web view.
     */
    public static IBaseWebView getNovelShelfWebFragment(final Activity context, final IBaseView listener) {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            return apiGen.getNovelShelfWebFragment(context, listener);
        }
        return null;
    }

    /**
     * A null here can mean that no implementation was found, and not only that there is no URL.
     */
    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            return apiGen.getNovelHomePageForwardUrl();
        }
        return null;
    }

    /**
     * context, callBack and actionManager are passed on in order, and null is returned when the
     * lookup fails.
     */
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(final Activity context, ITitleChangeCallBack callBack, IActionManager actionManager) {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            return apiGen.getDisabledOverrideWebClient(context, callBack, actionManager);
        }
        return null;
    }

    public static DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            return apiGen.getBaseOnDownloadListener();
        }
        return null;
    }

    /**
     * This buyProduct overload takes a channel code and no callback, so the caller gets no
     * completion signal from it.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String channelCode) {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            apiGen.buyProduct(activity, lifecycleOwner, channelCode);
            return;
        }
        return;
    }

    /**
     * callback goes to the implementation; if the lookup fails it is dropped and never called.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String iapSource, String extra, Function0<Unit> callback) {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            apiGen.buyProduct(activity, lifecycleOwner, iapSource, extra, callback);
            return;
        }
        return;
    }

    /**
     * The id and callback are passed on unchanged, and callback is dropped if no implementation is
     * found.
     */
    public static void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner lifecycleOwner, String id, Function0<Unit> callback) {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            apiGen.buyProductInPersonalSpace(activity, lifecycleOwner, id, callback);
            return;
        }
        return;
    }

    /**
     * Unlike the other purchase methods, this one takes no LifecycleOwner, only the activity,
     * cache and callback.
     */
    public static void buySVip(FragmentActivity activity, String cache, Function0<Unit> callback) {
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            apiGen.buySVip(activity, cache, callback);
            return;
        }
        return;
    }
}
