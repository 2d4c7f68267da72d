/*
 * Forwards user-state calls for a FragmentActivity to a MemberDistributionApiGen implementation
 * obtained from the CommunicationManager proxy. Each method looks the implementation up again on
 * every call rather than keeping it in a field, so no state is shared between calls and they may
 * come in any order. When the lookup yields null, the void methods do nothing and
 * supportChainShareGuide returns false.
 */
package com.baidu.netdisk.preview.image.component.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MemberDistributionCaller {
    public static void preLoadUserState(FragmentActivity activity) {
        MemberDistributionApiGen memberDistributionApiGen = CommunicationManager.getInstance().getProxy().create(
                MemberDistributionApiGen.class);
        if (memberDistributionApiGen != null) {
            memberDistributionApiGen.preLoadUserState(activity);
        }
    }

    public static boolean supportChainShareGuide(FragmentActivity activity) {
        MemberDistributionApiGen memberDistributionApiGen = CommunicationManager.getInstance().getProxy().create(
                MemberDistributionApiGen.class);
        if (memberDistributionApiGen != null) {
            return memberDistributionApiGen.supportChainShareGuide(activity);
        }
        // The false fallback means callers treat a missing implementation the same as an
        // unsupported guide.
        return false;
    }

    public static void fetchUserState(FragmentActivity activity) {
        MemberDistributionApiGen memberDistributionApiGen = CommunicationManager.getInstance().getProxy().create(
                MemberDistributionApiGen.class);
        if (memberDistributionApiGen != null) {
            memberDistributionApiGen.fetchUserState(activity);
        }
    }

    /**
     * The answer comes through the observer, not a return value, and isUserSign below works the
     * same way. If no implementation is found, the observer is never called, so callers must not
     * wait on it.
     */
    public static void isUserSP(FragmentActivity activity, Observer<Boolean> observer) {
        MemberDistributionApiGen memberDistributionApiGen = CommunicationManager.getInstance().getProxy().create(
                MemberDistributionApiGen.class);
        if (memberDistributionApiGen != null) {
            memberDistributionApiGen.isUserSP(activity, observer);
        }
    }

    public static void isUserSign(FragmentActivity activity, Observer<Boolean> observer) {
        MemberDistributionApiGen memberDistributionApiGen = CommunicationManager.getInstance().getProxy().create(
                MemberDistributionApiGen.class);
        if (memberDistributionApiGen != null) {
            memberDistributionApiGen.isUserSign(activity, observer);
        }
    }

}
