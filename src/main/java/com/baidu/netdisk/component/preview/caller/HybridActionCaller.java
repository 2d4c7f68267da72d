/*
 * Static entry points that request an MHybridActionApiGen implementation from the
 * CommunicationManager proxy on every call and forward their arguments to it unchanged. No state
 * is kept between calls, so each method repeats the lookup. When the proxy supplies no
 * implementation, the methods that return a value return null and the void purchase methods do
 * nothing. In that case a passed block callback is never invoked, so a caller cannot rely on it to
 * learn that a purchase flow ended.
 */
package com.baidu.netdisk.component.preview.caller;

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

/**
 * hybrid 相关的接口调用类
 */
public final class HybridActionCaller {

    /**
     * Returns null when no implementation is available, so a caller must check the result before
     * attaching the web view.
     */
    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView baseView) {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            return generator.getNovelShelfWebFragment(activity, baseView);
        }
        return null;
    }

    /**
     * A failed lookup gives null rather than an empty string, so a caller must check it before
     * building or loading a URL from it.
     */
    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            return generator.getNovelHomePageForwardUrl();
        }
        return null;
    }

    /**
     * The activity, title callback and action manager go to the implementation as given; null
     * comes back when the lookup fails.
     */
    public static DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity,
            ITitleChangeCallBack titleChangeCallBack, IActionManager actionManager) {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            return generator.getDisabledOverrideWebClient(activity, titleChangeCallBack, actionManager);
        }
        return null;
    }

    /**
     * Null when no implementation is found, so a web view would then have no download listener
     * from this source.
     */
    public static DownloadListener getBaseOnDownloadListener() {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            return generator.getBaseOnDownloadListener();
        }
        return null;
    }

    /**
     * Three-argument overload: unlike the next overload, it passes no from value and no completion
     * block.
     */
    public static void buyProduct(FragmentActivity fragmentActivity, LifecycleOwner owner,
        String producdId) {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            generator.buyProduct( fragmentActivity , owner, producdId);
        }
    }

    /**
     * from and block are forwarded unchanged; if the lookup fails, block is never called.
     */
    public static void buyProduct(FragmentActivity fragmentActivity, LifecycleOwner owner,
                                  String producdId,String from ,Function0<Unit> block) {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            generator.buyProduct( fragmentActivity , owner, producdId,from ,block);
        }
    }

    /**
     * Takes no LifecycleOwner-independent path: owner, producdId and block all go straight
     * through, and block is skipped on a failed lookup.
     */
    public static void buyProductInPersonalSpace(FragmentActivity fragmentActivity, LifecycleOwner owner,
                                                 String producdId,Function0<Unit> block) {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            generator.buyProductInPersonalSpace( fragmentActivity , owner, producdId,block);
        }
    }


    /**
     * Unlike the buyProduct overloads, it passes no LifecycleOwner, only the activity, producdId
     * and block.
     */
    public static void buySVip(FragmentActivity fragmentActivity, String producdId,Function0<Unit> block) {
        MHybridActionApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MHybridActionApiGen.class);
        if (generator != null) {
            generator.buySVip( fragmentActivity  , producdId,block);
        }
    }
}
