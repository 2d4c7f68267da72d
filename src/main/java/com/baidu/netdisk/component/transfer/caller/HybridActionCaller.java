/*
 * Gives web-view and hybrid-page code static access to an MHybridActionApiGen implementation,
 * which it gets from CommunicationManager's proxy anew on each call and never stores. Getter
 * methods return the implementation's result, or null when the proxy returns none. The purchase
 * methods are void and skip the call entirely in that case, so any onFinish callback never runs.
 * Both buyProduct overloads pass their own set of arguments to the matching overload on the
 * implementation.
 */
package com.baidu.netdisk.component.transfer.caller;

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
     * Builds the web fragment from activity and iBaseView; a null result means no implementation,
     * so the caller must check before showing it.
     */
    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            return component.getNovelShelfWebFragment(activity, iBaseView);
        }
        return null;
    }

    /**
     * This method adds no default URL, so a null result means only that the proxy returned no
     * implementation.
     */
    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            return component.getNovelHomePageForwardUrl();
        }
        return null;
    }

    /**
     * Passes on the title callback and action manager unchanged; the returned client may be null.
     */
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack callBack, IActionManager iActionManager) {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            return component.getDisabledOverrideWebClient(activity, callBack, iActionManager);
        }
        return null;
    }

    /**
     * Takes no arguments; a null result leaves the caller with no download handling to attach.
     */
    public static DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            return component.getBaseOnDownloadListener();
        }
        return null;
    }

    /**
     * Shorter overload with only invokeFrom and no completion callback, so from here the caller
     * cannot tell when the purchase flow ends or whether it started.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String invokeFrom) {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            component.buyProduct(activity, lifecycleOwner, invokeFrom);
        }
    }

    /**
     * xPayChannel, productId and onFinish are passed on; this method never calls onFinish itself.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String xPayChannel, String productId, Function0<Unit> onFinish) {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            component.buyProduct(activity, lifecycleOwner, xPayChannel, productId, onFinish);
        }
    }

    /**
     * Like the invokeFrom overload of buyProduct, but it also passes onFinish to the
     * implementation's personal-space purchase method.
     */
    public static void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner lifecycleOwner, String invokeFrom, Function0<Unit> onFinish) {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            component.buyProductInPersonalSpace(activity, lifecycleOwner, invokeFrom, onFinish);
        }
    }

    /**
     * Unlike the other purchase methods, it takes no LifecycleOwner, only activity, productId and
     * onFinish.
     */
    public static void buySVip(FragmentActivity activity, String productId, Function0<Unit> onFinish) {
        MHybridActionApiGen component = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (component != null) {
            component.buySVip(activity, productId, onFinish);
        }
    }
}
