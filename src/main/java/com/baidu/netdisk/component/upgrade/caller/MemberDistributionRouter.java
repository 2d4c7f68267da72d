/*
 * Static entry points that forward member-distribution calls to the object CommunicationManager's
 * proxy creates for MemberDistributionApiGen. Each method requests that object again, keeps no
 * state and passes its arguments through unchanged. When create returns null, the void methods do
 * nothing and supportChainShareGuide yields false. In that case the two Observer-taking checks
 * never hand their observer to anything, so a caller waiting on it gets no answer.
 */
package com.baidu.netdisk.component.upgrade.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MemberDistributionRouter {
    public static void preLoadUserState(FragmentActivity activity) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.preLoadUserState(activity);
        }
    }

    public static boolean supportChainShareGuide(FragmentActivity from) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        // False is also the fallback when no proxy is obtained, so it cannot be told apart from a
        // real negative answer.
        return api != null ? api.supportChainShareGuide(from) : false;
    }

    public static void fetchUserState(FragmentActivity shareFileListPage) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.fetchUserState(shareFileListPage);
        }
    }

    public static void isUserSP(FragmentActivity from, Observer<Boolean> checkSP) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSP(from, checkSP);
        }
    }

    public static void isUserSign(FragmentActivity dispatcher, Observer<Boolean> shareFileListPage) {
        MemberDistributionApiGen api = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (api != null) {
            api.isUserSign(dispatcher, shareFileListPage);
        }
    }
}
