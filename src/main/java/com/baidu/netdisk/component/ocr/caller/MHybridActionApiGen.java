/*
 * Declares web and purchase hooks from the main app's provider, named by a string in @Caller. Some
 * methods return web components, while the purchase methods return void and take Kotlin Function0
 * callbacks.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 提供和MHybridActionApi映射
 *
 * **/
@Caller(value = "com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {

    com.baidu.netdisk.ui.webview.IBaseWebView getNovelShelfWebFragment(android.app.Activity activity0, com.baidu.netdisk.ui.view.IBaseView iBaseView0);

    android.webkit.DownloadListener getBaseOnDownloadListener();

    /**
     * The Function0 returns Unit, so a Java lambda passed here must return kotlin.Unit.INSTANCE.
     */
    void buyProductInPersonalSpace(androidx.fragment.app.FragmentActivity fragmentActivity0, androidx.lifecycle.LifecycleOwner lifecycleOwner0, java.lang.String string0, kotlin.jvm.functions.Function0<kotlin.Unit> function00);

    void buySVip(androidx.fragment.app.FragmentActivity fragmentActivity0, java.lang.String string0, kotlin.jvm.functions.Function0<kotlin.Unit> function00);

    com.baidu.netdisk.ui.webview.DisabledOverrideWebClient getDisabledOverrideWebClient(android.app.Activity activity0, com.baidu.netdisk.ui.webview.ITitleChangeCallBack iTitleChangeCallBack0, com.baidu.netdisk.ui.webview.hybrid.action.IActionManager iActionManager0);

    /**
     * This is the shortest buyProduct form, with no callback.
     */
    void buyProduct(androidx.fragment.app.FragmentActivity fragmentActivity0, androidx.lifecycle.LifecycleOwner lifecycleOwner0, java.lang.String string0);

    /**
     * Unlike the three-argument form, this buyProduct overload adds a second String and a
     * Function0 callback.
     */
    void buyProduct(androidx.fragment.app.FragmentActivity fragmentActivity0, androidx.lifecycle.LifecycleOwner lifecycleOwner0, java.lang.String string0, java.lang.String string1, kotlin.jvm.functions.Function0<kotlin.Unit> function00);

    java.lang.String getNovelHomePageForwardUrl();

}
