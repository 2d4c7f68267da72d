/*
 * Declares calls handled by the provider named in @Caller: four void purchase methods that take a
 * FragmentActivity plus a product id, a source or both, and getters returning a DownloadListener,
 * a web client, a URL String and an IBaseWebView. The purchase methods return nothing, so the
 * optional Kotlin Function0 parameter is the only callback their signatures offer. The interface
 * keeps no state.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {

    void buyProduct(
            androidx.fragment.app.FragmentActivity activity,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            java.lang.String productId
    );

    /**
     * This five-argument overload adds a source String and a Function0 callback, which from Java
     * must return kotlin.Unit.INSTANCE; three arguments bind to the overload above.
     */
    void buyProduct(
            androidx.fragment.app.FragmentActivity activity,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            java.lang.String productId,
            java.lang.String source,
            kotlin.jvm.functions.Function0<kotlin.Unit> callback
    );

    void buyProductInPersonalSpace(
            androidx.fragment.app.FragmentActivity activity,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            java.lang.String productId,
            kotlin.jvm.functions.Function0<kotlin.Unit> callback
    );

    void buySVip(
            androidx.fragment.app.FragmentActivity activity,
            java.lang.String source,
            kotlin.jvm.functions.Function0<kotlin.Unit> callback
    );

    android.webkit.DownloadListener getBaseOnDownloadListener();

    /**
     * Takes the Activity, a title-change callback and an action manager, and returns the concrete
     * DisabledOverrideWebClient type rather than an interface.
     */
    com.baidu.netdisk.ui.webview.DisabledOverrideWebClient getDisabledOverrideWebClient(
            android.app.Activity activity,
            com.baidu.netdisk.ui.webview.ITitleChangeCallBack titleChangeCallBack,
            com.baidu.netdisk.ui.webview.hybrid.action.IActionManager actionManager
    );

    java.lang.String getNovelHomePageForwardUrl();

    com.baidu.netdisk.ui.webview.IBaseWebView getNovelShelfWebFragment(
            android.app.Activity activity,
            com.baidu.netdisk.ui.view.IBaseView baseView
    );
}
