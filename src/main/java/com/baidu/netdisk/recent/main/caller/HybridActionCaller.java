/*
 * Exposes web-view and purchase operations through an MHybridActionApiGen implementation, which
 * every method fetches from the CommunicationManager proxy before doing anything else. The class
 * keeps no state and needs no call order, since each method is one lookup followed by a straight
 * pass-through of its arguments. When the lookup yields null, methods with a result return null
 * and void methods do nothing, so callers must null-check every returned object.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.webkit.DownloadListener;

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
     * Returns whatever the implementation builds for this activity and view. A null must be
     * handled before the result is attached to any view hierarchy.
     */
    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelShelfWebFragment(activity, iBaseView);
        }
        return null;
    }

    /**
     * A null here may mean the lookup failed, not only that the implementation had no URL, so it
     * cannot be taken as a valid empty address.
     */
    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelHomePageForwardUrl();
        }
        return null;
    }

    /**
     * The title callback and action manager are handed on untouched. Null comes back when no
     * implementation was obtained, so a caller installing this as a web client must check it
     * first.
     */
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack iTitleChangeCallBack, IActionManager iActionManager) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getDisabledOverrideWebClient(activity, iTitleChangeCallBack, iActionManager);
        }
        return null;
    }

    /**
     * Same null fallback as the other getters; setting a null result on a web view would install
     * no download handling.
     */
    public static DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getBaseOnDownloadListener();
        }
        return null;
    }

    /**
     * Shortest purchase variant, with no completion callback, so the caller gets no signal of the
     * outcome through this method.
     */
    public static void buyProduct(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, String str) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProduct(fragmentActivity, lifecycleOwner, str);
        }
    }

    /**
     * The Function0 goes to the implementation as is. If the lookup fails it is never invoked, so
     * code waiting on it to continue will not be released.
     */
    public static void buyProduct(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, String str, String str2, Function0<Unit> function0) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProduct(fragmentActivity, lifecycleOwner, str, str2, function0);
        }
    }

    /**
     * Same silent no-op on a failed lookup as the other purchase methods; the callback is dropped
     * in that case.
     */
    public static void buyProductInPersonalSpace(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, String str, Function0<Unit> function0) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProductInPersonalSpace(fragmentActivity, lifecycleOwner, str, function0);
        }
    }

    /**
     * Takes no LifecycleOwner, unlike the other purchase methods. A failed lookup again skips the
     * call and the callback.
     */
    public static void buySVip(FragmentActivity fragmentActivity, String str, Function0<Unit> function0) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buySVip(fragmentActivity, str, function0);
        }
    }
}
