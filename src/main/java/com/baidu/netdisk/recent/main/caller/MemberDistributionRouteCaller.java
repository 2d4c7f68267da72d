/*
 * Static forwarder that hands user-state requests to a MemberDistributionApiGen implementation
 * obtained from CommunicationManager's proxy. The class holds no fields, and each method looks the
 * proxy up again on every call. Each method skips the call when create returns null.
 */
package com.baidu.netdisk.recent.main.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MemberDistributionRouteCaller {

    public static void preLoadUserState(FragmentActivity mActivity) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.preLoadUserState(mActivity);
        }
    }

    /**
     * Returns false both when the implementation says no and when the proxy is null, so a false
     * result does not show which of the two happened.
     */
    public static boolean supportChainShareGuide(FragmentActivity mActivity) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            return api.supportChainShareGuide(mActivity);
        }
        return false;
    }

    public static void fetchUserState(FragmentActivity mActivity) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.fetchUserState(mActivity);
        }
    }

    /**
     * The answer comes back only through callBack. When the proxy is null, the observer is never
     * called, so a caller waiting on it gets no result at all. The same holds for isUserSign
     * below.
     */
    public static void isUserSP(FragmentActivity mActivity, Observer<Boolean> callBack) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSP(mActivity, callBack);
        }
    }

    public static void isUserSign(FragmentActivity mActivity, Observer<Boolean> callBack) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSign(mActivity, callBack);
        }
    }
}
