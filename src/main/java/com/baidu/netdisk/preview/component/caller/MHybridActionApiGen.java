/*
 * Supplies web-view pieces for hybrid pages, namely a web client, a download listener and a novel
 * shelf web view, plus purchase calls that report success through Kotlin Function0 callbacks.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.webkit.DownloadListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 模块提供的接口class类，业务方使用@apt自动生成实现类
 */
@Caller("com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {
    DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack titleChangeCallBack, IActionManager actionManager);

    /**
     * Returns a standard android.webkit.DownloadListener, which can be set on a WebView with
     * setDownloadListener.
     */
    DownloadListener getBaseOnDownloadListener();

    void buyProduct(FragmentActivity activity, LifecycleOwner owner, String productId);

    /**
     * onSuccess is a Kotlin Function0 returning Unit, so a Java lambda must return Unit.INSTANCE;
     * the shorter overload takes neither source nor callback, and buySVip takes no LifecycleOwner.
     */
    void buyProduct(FragmentActivity activity, LifecycleOwner owner, String productId, String source, Function0<Unit> onSuccess);

    void buySVip(FragmentActivity activity, String source, Function0<Unit> onSuccess);

    void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner owner, String productId, Function0<Unit> onSuccess);

    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView view);

    String getNovelHomePageForwardUrl();
}
