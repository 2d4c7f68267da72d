/*
 * Declares web-view and purchase calls on a provider named through @Caller. It returns a web
 * client, a download listener, a forward URL and a web fragment, and it starts buy flows for an
 * activity and its lifecycle owner. Some calls take a Kotlin Function0 that the implementation
 * receives for later use.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack mWebTitleCallBack, IActionManager mActionManager);

    void buyProduct(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, String product);

    /**
     * The longer overload adds a source string and a Function0 returning Unit. A Java lambda
     * passed here must return Unit.INSTANCE.
     */
    void buyProduct(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, String product, String source, Function0<Unit> function0);

    DownloadListener getBaseOnDownloadListener();

    String getNovelHomePageForwardUrl();

    /**
     * Returns an IBaseWebView built for the given activity and base view, rather than a plain
     * Fragment type.
     */
    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView baseView);

    void buySVip(FragmentActivity fragmentActivity, String source, Function0<Unit> onEventShow);

    void buyProductInPersonalSpace(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, String product, Function0<Unit> onEventShow);
}
