/*
 * Declares calls into another module for hybrid web pages: building a web client and a download
 * listener, fetching a novel page URL and a web fragment, and starting purchase flows. The
 * purchase methods return nothing, so any completion or error signal reaches the caller only
 * through the Kotlin Function0 callbacks they accept. The three-argument buyProduct takes no
 * callback at all.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
    DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity,ITitleChangeCallBack titleChangeCallBack,IActionManager actionManager);
    String getNovelHomePageForwardUrl();
    DownloadListener getBaseOnDownloadListener();
    /**
     * From Java, onFinish is a Function0<Unit> whose invoke must return Unit.INSTANCE. The
     * overload below drops packageExtra and the callback for callers that need neither.
     */
    void buyProduct(FragmentActivity activity,LifecycleOwner lifecycleOwner,String source,String packageExtra,Function0<Unit> onFinish);
    void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String source);
    IBaseWebView getNovelShelfWebFragment(Activity activity,IBaseView view);
    void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner lifecycleOwner, String feature, Function0<Unit> onErrorComplete);
    /**
     * Unlike buyProductInPersonalSpace, this takes no LifecycleOwner, only the activity, a feature
     * string and the error callback.
     */
    void buySVip(FragmentActivity activity, String feature, Function0<Unit> onErrorComplete);
}
