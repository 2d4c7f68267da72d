/*
 * Static entry points that forward each call to a MemberDistributionApiGen proxy obtained from
 * CommunicationManager, so callers never hold a reference to the module behind it. Each method
 * looks the proxy up again on every call rather than caching it, and skips the call when create
 * returns null. No state is shared between the methods, and results come back either as a return
 * value or through the Observer passed in.
 */
package com.baidu.netdisk.preview.component.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * MemberDistributionModule 的API调用者
 */
public final class MemberDistributionApiCaller {

    public static void preLoadUserState(
            FragmentActivity activity) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (api != null) {
            api.preLoadUserState(activity);
        }
    }

    /**
     * Returns false when no proxy is available, so a caller cannot tell an unavailable module from
     * a negative answer.
     */
    public static boolean supportChainShareGuide(
            FragmentActivity activity) {
        boolean ret = false;
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (api != null) {
            ret = api.supportChainShareGuide(
                        activity);
        }
        return ret;
    }

    public static void fetchUserState(
            FragmentActivity activity) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (api != null) {
            api.fetchUserState(activity);
        }
    }

    /**
     * The answer arrives through the observer, not a return value; if the proxy is null the
     * observer is never invoked, so callers must not wait on it.
     */
    public static void isUserSP(
            FragmentActivity activity,
            Observer<Boolean> observer) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSP(activity, observer);
        }
    }

    public static void isUserSign(
            FragmentActivity activity,
            Observer<Boolean> observer) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSign(activity, observer);
        }
    }
}
