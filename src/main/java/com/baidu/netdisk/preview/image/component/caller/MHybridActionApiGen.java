/*
 * Declares calls, with no bodies, that code in this package uses to reach the provider named by
 * @Caller: getters for a web client, a download listener, a novel URL and a shelf web view, plus
 * several purchase calls. The purchase calls are void; those taking onAfterPayCallback receive a
 * Kotlin Function0 returning Unit, so a Java lambda for it must return Unit.INSTANCE.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.webkit.DownloadListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Caller("com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {

    DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack iTitleChangeCallBack, IActionManager iActionManager);

    /**
     * buyProduct is overloaded: this form takes the activity, a LifecycleOwner and a from string,
     * and the longer one below adds prdType and a callback.
     */
    void buyProduct(FragmentActivity mFragmentActivity, LifecycleOwner mLifecycleOwner, String from);

    /**
     * Unlike the other purchase calls, buySVip takes no LifecycleOwner.
     */
    void buySVip(FragmentActivity mFragmentActivity, String pcs, Function0<Unit> onAfterPayCallback);

    void buyProductInPersonalSpace(FragmentActivity mFragmentActivity, LifecycleOwner mLifecycleOwner, String from, Function0<Unit> onAfterPayCallback);

    void buyProduct(FragmentActivity mFragmentActivity, LifecycleOwner mLifecycleOwner, String from,
                    String prdType, Function0<Unit> onAfterPayCallback);

    String getNovelHomePageForwardUrl();

    /**
     * Returns an IBaseWebView built from the hybrid Activity and an IBaseView presenter proxy.
     */
    IBaseWebView getNovelShelfWebFragment(Activity hybridActivity, IBaseView hybridWebPresenterProxy);

    DownloadListener getBaseOnDownloadListener();
}
