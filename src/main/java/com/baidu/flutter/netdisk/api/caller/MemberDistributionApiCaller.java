/*
 * Forwards member-state requests to whatever MemberDistributionApiGen implementation the
 * CommunicationManager proxy supplies, and looks the proxy up again on every call rather than
 * holding it. Each method checks the result for null and passes its arguments through unchanged.
 * With no implementation, the void methods do nothing and supportChainShareGuide reports false.
 * isUserSP and isUserSign then never call their observer, so a caller waiting on that callback
 * gets no answer at all.
 */
package com.baidu.flutter.netdisk.api.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MemberDistributionApiCaller {
    public static void preLoadUserState(FragmentActivity activity) {
        final MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.preLoadUserState(activity);
        }
    }

    public static boolean supportChainShareGuide(FragmentActivity activity) {
        final MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            return api.supportChainShareGuide(activity);
        }
        // Falling back to false keeps callers from showing the chain-share guide when no
        // implementation is available.
        return false;
    }

    public static void fetchUserState(FragmentActivity activity) {
        final MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.fetchUserState(activity);
        }
    }

    public static void isUserSP(FragmentActivity activity, Observer<Boolean> observer) {
        final MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSP(activity,observer);
        }
    }

    public static void isUserSign(FragmentActivity activity, Observer<Boolean> observer) {
        final MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSign(activity,observer);
        }
    }
}
