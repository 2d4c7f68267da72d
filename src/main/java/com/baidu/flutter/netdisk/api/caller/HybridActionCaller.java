/*
 * Exposes web-view, hybrid-page and purchase operations as static methods. Each method looks up an
 * MHybridActionApiGen implementation through the CommunicationManager proxy and delegates to it.
 * No provider reference is kept between calls, so every method repeats the lookup. When no
 * provider is found, methods with results return null and void methods do nothing.
 */
package com.baidu.flutter.netdisk.api.caller;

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

    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView baseView) {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        // Callers must handle a null result, because null comes back both when the lookup fails
        // and whenever the provider itself returns null.
        return provider != null ? provider.getNovelShelfWebFragment(activity, baseView) : null;
    }

    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        return provider != null ? provider.getNovelHomePageForwardUrl() : null;
    }

    /**
     * The activity, title callback and action manager pass through unchanged, and this class adds
     * no checks on them.
     */
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack callBack,
                                                                         IActionManager actionManager) {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        return provider != null ? provider.getDisabledOverrideWebClient(activity, callBack, actionManager) : null;
    }

    public static DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        return provider != null ? provider.getBaseOnDownloadListener() : null;
    }

    /**
     * This shorter purchase variant passes no sign value and no completion function, unlike the
     * overload below.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId) {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (provider != null) {
            provider.buyProduct(activity, lifecycleOwner, productId);
        }
    }

    /**
     * The function is handed to the provider untouched; if the lookup fails, it is never invoked,
     * so a caller waiting on it gets no signal.
     */
    public static void buyProduct(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner,
                                  String productId, String sign, Function0<Unit> function) {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (provider != null) {
            provider.buyProduct(fragmentActivity, lifecycleOwner, productId, sign, function);
        }
    }

    /**
     * As with the other purchase methods, a missing provider drops the request without invoking
     * the function.
     */
    public static void buyProductInPersonalSpace(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, String productId, Function0<Unit> function) {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (provider != null) {
            provider.buyProductInPersonalSpace(fragmentActivity, lifecycleOwner, productId, function);
        }
    }

    /**
     * A null provider means neither the purchase nor the function runs, and no error is raised to
     * the caller.
     */
    public static void buySVip(FragmentActivity activity, String productId, Function0<Unit> function) {
        MHybridActionApiGen provider = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (provider != null) {
            provider.buySVip(activity, productId, function);
        }
    }
}
