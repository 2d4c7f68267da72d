/*
 * Static facade that forwards hybrid web-view, novel-page and purchase requests to whatever
 * MHybridActionApiGen implementation the CommunicationManager proxy supplies. Each method asks the
 * proxy for that implementation again on every call and keeps no state between calls. When the
 * proxy yields null, nothing fails: getters return null and void actions are skipped.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

public final class HybridActionApi {

    /**
     * Callers must handle null, which comes back both when no implementation is obtained and when
     * the implementation itself returns null.
     */
    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelShelfWebFragment(activity, iBaseView);
        }
        return null;
    }

    /**
     * A null result here can mean that no implementation was found or that the implementation had
     * no URL, and the caller cannot tell which.
     */
    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelHomePageForwardUrl();
        }
        return null;
    }

    /**
     * The activity, title callback and action manager are passed through unchanged, with no null
     * checks at this layer.
     */
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack iView, IActionManager iActionManager) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getDisabledOverrideWebClient(activity, iView, iActionManager);
        }
        return null;
    }

    public static DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getBaseOnDownloadListener();
        }
        return null;
    }

    /**
     * With no implementation, the purchase request is dropped silently and the caller gets no
     * error.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String goodsId) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProduct(activity, lifecycleOwner, goodsId);
        }
    }

    /**
     * This overload also passes a product description and a completion callback. If the lookup
     * yields null, the callback is never invoked, so code waiting on it cannot rely on it running.
     */
    public static void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String goodsId, String prdDesc, Function0<Unit> callback) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProduct(activity, lifecycleOwner, goodsId, prdDesc, callback);
        }
    }

    /**
     * The same rule applies here: the callback only reaches the implementation when the lookup
     * succeeds.
     */
    public static void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner lifecycleOwner, String goodsId, Function0<Unit> callback) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buyProductInPersonalSpace(activity, lifecycleOwner, goodsId, callback);
        }
    }

    /**
     * Unlike the other purchase methods, this one takes no LifecycleOwner, only the activity,
     * description and callback.
     */
    public static void buySVip(FragmentActivity activity, String prdDesc, Function0<Unit> callback) {
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getProxy().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            mHybridActionApiGen.buySVip(activity, prdDesc, callback);
        }
    }
}
