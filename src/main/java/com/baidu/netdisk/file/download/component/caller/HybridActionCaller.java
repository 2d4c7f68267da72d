/*
 * Gives this module hybrid web and purchase features that live behind MHybridActionApiGen. The
 * getters return a web fragment, a forward URL, a web client or a download listener, and the buy
 * methods start purchase flows. Each call fetches the interface from the CommunicationManager
 * proxy and keeps nothing between calls. When the lookup gives null, getters return null and buy
 * methods return at once, so a supplied callback is never invoked in that case.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.webkit.DownloadListener;

import androidx.annotation.Nullable;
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
     * Null comes back both when no provider exists and when the provider itself returns null, so
     * the caller must check before using the fragment.
     */
    @Nullable
    public static IBaseWebView getNovelShelfWebFragment(@Nullable Activity activity, @Nullable IBaseView iBaseView) {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        return api != null ? api.getNovelShelfWebFragment(activity, iBaseView) : null;
    }

    @Nullable
    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        return api != null ? api.getNovelHomePageForwardUrl() : null;
    }

    /**
     * The Activity, title callback and action manager are forwarded unchecked. The result is null
     * when no provider is found.
     */
    @Nullable
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(@Nullable Activity activity, @Nullable ITitleChangeCallBack iTitleChangeCallBack, @Nullable IActionManager iActionManager) {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        return api != null ? api.getDisabledOverrideWebClient(activity, iTitleChangeCallBack, iActionManager) : null;
    }

    /**
     * Takes no arguments, so how the listener is set up is decided entirely by the provider.
     */
    @Nullable
    public static DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        return api != null ? api.getBaseOnDownloadListener() : null;
    }

    /**
     * Shorter overload: it sends no extra string and no completion callback to the provider.
     */
    public static void buyProduct(@Nullable FragmentActivity fragmentActivity, @Nullable LifecycleOwner lifecycleOwner, @Nullable String productId) {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buyProduct(fragmentActivity, lifecycleOwner, productId);
        }
    }

    /**
     * The Kotlin Function0 callback is passed on but never called here, so only the provider can
     * fire it.
     */
    public static void buyProduct(@Nullable FragmentActivity fragmentActivity, @Nullable LifecycleOwner lifecycleOwner, @Nullable String productId, @Nullable String extra, @Nullable Function0<Unit> callback) {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buyProduct(fragmentActivity, lifecycleOwner, productId, extra, callback);
        }
    }

    /**
     * Same shape as the callback overload of buyProduct minus the extra string, but it calls a
     * separate provider method.
     */
    public static void buyProductInPersonalSpace(@Nullable FragmentActivity fragmentActivity, @Nullable LifecycleOwner lifecycleOwner, @Nullable String productId, @Nullable Function0<Unit> callback) {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buyProductInPersonalSpace(fragmentActivity, lifecycleOwner, productId, callback);
        }
    }

    /**
     * Takes no LifecycleOwner, unlike the buyProduct methods. The source string and callback go to
     * the provider unchanged.
     */
    public static void buySVip(@Nullable FragmentActivity fragmentActivity, @Nullable String source, @Nullable Function0<Unit> callback) {
        MHybridActionApiGen api = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (api != null) {
            api.buySVip(fragmentActivity, source, callback);
        }
    }
}
