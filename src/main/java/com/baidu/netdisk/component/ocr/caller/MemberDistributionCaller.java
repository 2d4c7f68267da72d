/*
 * Passes membership calls for a FragmentActivity to MemberDistributionApiGen, resolved from the
 * CommunicationManager proxy in each method. These cover preloading and fetching user state, the
 * chain share guide check, and the isUserSP and isUserSign queries. Void methods are skipped when
 * no implementation resolves, and supportChainShareGuide then returns false.
 */
package com.baidu.netdisk.component.ocr.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * caller for member_distribution_api
 */
public final class MemberDistributionCaller {

    public static void preLoadUserState(FragmentActivity activity) {
        MemberDistributionApiGen mWpsProvider = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (mWpsProvider != null) {
            mWpsProvider.preLoadUserState(activity);
        }
    }

    /**
     * A false result means either that the implementation reported no support or that no
     * implementation exists; the two cases are not told apart.
     */
    public static boolean supportChainShareGuide(FragmentActivity activity) {
        MemberDistributionApiGen mWpsProvider = CommunicationManager.getInstance().getProxy().
                create(MemberDistributionApiGen.class);
        if (mWpsProvider != null) {
            return mWpsProvider.supportChainShareGuide(activity);
        }
        return false;
    }

    public static void fetchUserState(FragmentActivity activity) {
        MemberDistributionApiGen mWpsProvider = CommunicationManager.getInstance().getProxy().
                create(MemberDistributionApiGen.class);
        if (mWpsProvider != null) {
            mWpsProvider.fetchUserState(activity);
        }
    }

    /**
     * The answer arrives through the Observer, not a return value. Without an implementation, the
     * observer receives nothing from this call.
     */
    public static void isUserSP(FragmentActivity activity, Observer<Boolean> observer) {
        MemberDistributionApiGen mWpsProvider = CommunicationManager.getInstance().getProxy().
                create(MemberDistributionApiGen.class);
        if (mWpsProvider != null) {
            mWpsProvider.isUserSP(activity,observer);
        }
    }

    public static void isUserSign(FragmentActivity activity, Observer<Boolean> observer) {
        MemberDistributionApiGen mWpsProvider = CommunicationManager.getInstance().getProxy().
                create(MemberDistributionApiGen.class);
        if (mWpsProvider != null) {
            mWpsProvider.isUserSign(activity,observer);
        }
    }
}
