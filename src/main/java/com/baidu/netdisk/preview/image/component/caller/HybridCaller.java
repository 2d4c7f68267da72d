/*
 * Relays hybrid web-view actions and queries to the object the communication proxy creates for
 * HybridCommonApiGen. Each method looks the interface up afresh and delegates only on a non-null
 * result. Otherwise it does nothing, returns false or returns -1, depending on its return type.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;

/**
 * hybrid模块调用器，用于和其它模块通信
 *
 */
public final class HybridCaller {

    public static void clickHybridActionPageConfig(HybridAction value) {
        HybridCommonApiGen hybridCommonApiGen = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridCommonApiGen != null) {
            hybridCommonApiGen.clickHybridActionPageConfig(value);
        }
    }

    /**
     * false covers both a null lookup and a false answer from the interface, so callers cannot
     * tell the two apart.
     */
    public static boolean handlerWPSSystemFile2CreateFileSuccess(HybridAction hybridAction, String serverPath) {
        HybridCommonApiGen hybridCommonApiGen = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridCommonApiGen != null) {
            return hybridCommonApiGen.handlerWPSSystemFile2CreateFileSuccess(hybridAction, serverPath);
        }
        return false;
    }

    /**
     * -1 signals a null lookup; callers comparing this value with a cache state must not treat -1
     * as a real state.
     */
    public static int getHybridActionDownloadAbility2CacheStateFinished() {
        HybridCommonApiGen hybridCommonApiGen = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridCommonApiGen != null) {
            return hybridCommonApiGen.getHybridActionDownloadAbility2CacheStateFinished();
        }
        return -1;
    }

    /**
     * Returns a request code, or -1 on a null lookup; check for -1 before matching activity
     * results against it.
     */
    public static int getHybridActionForward2RequestCode() {
        HybridCommonApiGen hybridCommonApiGen = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridCommonApiGen != null) {
            return hybridCommonApiGen.getHybridActionForward2RequestCode();
        }
        return -1;
    }

    /**
     * dispatch landingPage, with defaultOpera as the fallback action
     */
    public static void dispatchLandingPage(String landingPage, Activity activity,
                                           String downloadToast, String defaultOpera) {
        // defaultOpera is forwarded unchanged along with the other three arguments; any fallback
        // choice is made behind the interface, not here.
        HybridCommonApiGen hybridCommonApiGen = CommunicationManager.getInstance().getProxy().create(HybridCommonApiGen.class);
        if (hybridCommonApiGen != null) {
            hybridCommonApiGen.dispatchLandingPage(landingPage, activity, downloadToast, defaultOpera);
        }
    }

}
