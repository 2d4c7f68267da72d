/*
 * Forwards hybrid web-page actions and queries to a HybridCommonApiGen implementation looked up
 * from the CommunicationManager proxy on each call, passing arguments through unchanged. When no
 * implementation is returned, the void methods do nothing and the value-returning methods fall
 * back to fixed defaults: false for the boolean query and -1 for both int queries.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;

public final class HybridCommonRouterCaller {

    public static void clickHybridActionPageConfig(HybridAction action) {
        HybridCommonApiGen hybridAPI = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridAPI != null) {
            hybridAPI.clickHybridActionPageConfig(action);
        }
    }

    public static boolean handlerWPSSystemFile2CreateFileSuccess(HybridAction action, String result) {
        HybridCommonApiGen hybridAPI = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridAPI != null) {
            return hybridAPI.handlerWPSSystemFile2CreateFileSuccess(action, result);
        }
        // This false fallback cannot be told apart from an implementation that itself returns
        // false.
        return false;
    }

    public static int getHybridActionDownloadAbility2CacheStateFinished() {
        HybridCommonApiGen hybridAPI = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridAPI != null) {
            return hybridAPI.getHybridActionDownloadAbility2CacheStateFinished();
        }
        // A -1 fallback from a missing proxy looks the same to the caller as a genuine -1 from the
        // implementation.
        return -1;
    }

    public static int getHybridActionForward2RequestCode() {
        HybridCommonApiGen hybridAPI = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridAPI != null) {
            return hybridAPI.getHybridActionForward2RequestCode();
        }
        // The -1 here is the same fallback, used whether or not the implementation would report a
        // different request code.
        return -1;
    }

    /**
     * The arguments url, activity, from and extra keep their order. Because url, from and extra
     * are all Strings, swapping them would not be caught at compile time.
     */
    public static void dispatchLandingPage(String url, Activity activity, String from, String extra) {
        HybridCommonApiGen hybridAPI = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridAPI != null) {
            hybridAPI.dispatchLandingPage(url, activity, from, extra);
        }
    }
}
