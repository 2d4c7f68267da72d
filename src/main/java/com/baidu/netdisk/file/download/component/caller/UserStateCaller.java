/*
 * Member user-state requests are forwarded to a MemberDistributionApiGen implementation found
 * through the communication proxy on each call: preloading, fetching, a chain-share-guide check
 * and two observer-based queries. When none is found, void methods do nothing and
 * supportChainShareGuide returns false.
 */
package com.baidu.netdisk.file.download.component.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class UserStateCaller {

    public static void preLoadUserState(FragmentActivity fragmentActivity) {
        MemberDistributionApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (impl != null) {
            impl.preLoadUserState(fragmentActivity);
        }
    }

    public static boolean supportChainShareGuide(FragmentActivity fragmentActivity) {
        MemberDistributionApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (impl != null) {
            return impl.supportChainShareGuide(fragmentActivity);
        }
        return false;
    }

    public static void fetchUserState(FragmentActivity fragmentActivity) {
        MemberDistributionApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (impl != null) {
            impl.fetchUserState(fragmentActivity);
        }
    }

    /**
     * The observer is handed to the implementation along with the activity. If no implementation
     * is found it is never called, so code waiting on it gets no value, not even false.
     */
    public static void isUserSP(FragmentActivity fragmentActivity, Observer<Boolean> userSPObserver ) {
        MemberDistributionApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (impl != null) {
            impl.isUserSP(fragmentActivity, userSPObserver);
        }
    }

    /**
     * Follows the same pattern as isUserSP: the answer comes only through the observer and never
     * as a return value.
     */
    public static void isUserSign(FragmentActivity fragmentActivity, Observer<Boolean> userSignObserver ) {
        MemberDistributionApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (impl != null) {
            impl.isUserSign(fragmentActivity, userSignObserver);
        }
    }

}
