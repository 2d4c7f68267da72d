/*
 * Declares purchase calls and web-view helpers bound through @Caller. Three of the four buy
 * methods take a LifecycleOwner, and three take a Kotlin Function0 callback that returns Unit. The
 * getters return a DownloadListener, a web client, a URL string and a web-view fragment.
 */
package com.baidu.netdisk.file.download.component.caller;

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

@Caller("com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {

    /**
     * Shortest overload: it passes no extra string and no callback. The five-argument form adds
     * both.
     */
    void buyProduct(FragmentActivity activity, LifecycleOwner owner, String product);

    void buyProduct(FragmentActivity activity, LifecycleOwner owner, String product, String extra, Function0<Unit> callback);

    void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner owner, String product, Function0<Unit> callback);

    void buySVip(FragmentActivity activity, String from, Function0<Unit> callback);

    DownloadListener getBaseOnDownloadListener();

    /**
     * Builds a DisabledOverrideWebClient from the Activity, the title callback and the
     * IActionManager. It returns the client for the caller to install.
     */
    DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack titleCallback, IActionManager actionManager);

    String getNovelHomePageForwardUrl();

    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView baseView);
}
