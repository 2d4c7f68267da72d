/*
 * Static entry points that pass calls to an MHybridActionApiGen implementation obtained from the
 * CommunicationManager proxy. Every method repeats the same steps: get the singleton, ask its
 * proxy to create the interface, then forward the arguments unchanged. If the proxy yields no
 * implementation, methods with a result return null and void methods skip the request. Callers
 * therefore need a null check, or must accept a silent no-op. Nothing is cached between calls, so
 * each call resolves the implementation afresh.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class HybridActionCaller {

    public static com.baidu.netdisk.ui.webview.IBaseWebView getNovelShelfWebFragment(android.app.Activity activity, com.baidu.netdisk.ui.view.IBaseView iBaseView) {
        // The implementation is resolved inside the method rather than kept in a field, so the
        // result depends on what the proxy returns at the moment of each call.
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelShelfWebFragment(activity, iBaseView);
        } else {
            // Null here means no implementation was available, but callers cannot tell that apart
            // from the implementation itself returning null.
            return null;
        }
    }

    public static java.lang.String getNovelHomePageForwardUrl() {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelHomePageForwardUrl();
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.ui.webview.DisabledOverrideWebClient getDisabledOverrideWebClient(android.app.Activity activity, com.baidu.netdisk.ui.webview.ITitleChangeCallBack iTitleChangeCallBack, com.baidu.netdisk.ui.webview.hybrid.action.IActionManager iActionManager) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getDisabledOverrideWebClient(activity, iTitleChangeCallBack, iActionManager);
        } else {
            return null;
        }
    }

    public static android.webkit.DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getBaseOnDownloadListener();
        } else {
            return null;
        }
    }

    /**
     * This three-argument overload reaches the matching three-argument method on the interface.
     * The five-argument overload below adds two more arguments, one of them a completion callback.
     */
    public static void buyProduct(androidx.fragment.app.FragmentActivity fragmentActivity, androidx.lifecycle.LifecycleOwner lifecycleOwner, java.lang.String str) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProduct(fragmentActivity, lifecycleOwner, str);
        }
    }

    public static void buyProduct(androidx.fragment.app.FragmentActivity fragmentActivity, androidx.lifecycle.LifecycleOwner lifecycleOwner, java.lang.String str, java.lang.String str2, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        // When no implementation is available, function0 is never invoked, so any code that waits
        // on that callback will not run.
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProduct(fragmentActivity, lifecycleOwner, str, str2, function0);
        }
    }

    public static void buyProductInPersonalSpace(androidx.fragment.app.FragmentActivity fragmentActivity, androidx.lifecycle.LifecycleOwner lifecycleOwner, java.lang.String str, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProductInPersonalSpace(fragmentActivity, lifecycleOwner, str, function0);
        }
    }

    public static void buySVip(androidx.fragment.app.FragmentActivity fragmentActivity, java.lang.String str, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        // As with the buyProduct overloads, the Function0 callback is dropped together with the
        // request when the proxy returns null.
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buySVip(fragmentActivity, str, function0);
        }
    }
}
