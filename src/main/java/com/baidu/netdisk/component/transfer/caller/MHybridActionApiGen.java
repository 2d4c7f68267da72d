/*
 * Declares purchase, web page and web client accessors under @Caller naming a provider class.
 * Several take Kotlin Function0 callbacks or a LifecycleOwner alongside a FragmentActivity, and
 * the rest return a String or web-related objects.
 */
package com.baidu.netdisk.component.transfer.caller;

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
     * Function0<Unit> is a Kotlin function with no arguments. A Java lambda passed here must end
     * with return Unit.INSTANCE.
     */
    void buySVip(FragmentActivity activity, String welfare, Function0<Unit> function0);

    void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner owner, String productId, Function0<Unit> function0);

    /**
     * The two buyProduct overloads share activity, owner and productId. The longer one adds
     * productKey and a Function0 callback.
     */
    void buyProduct(FragmentActivity activity, LifecycleOwner owner, String productId);

    void buyProduct(FragmentActivity activity, LifecycleOwner owner, String productId, String productKey, Function0<Unit> function0);

    String getNovelHomePageForwardUrl();

    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView view);

    DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack callBack, IActionManager actionManager);

    DownloadListener getBaseOnDownloadListener();
}
