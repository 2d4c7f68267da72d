/*
 * Static facade that forwards member-state queries for a FragmentActivity to whatever
 * implementation of MemberDistributionApiGen the CommunicationManager proxy yields. Each method
 * asks for a fresh proxy on every call and keeps no state. When create returns null, the call does
 * nothing, except supportChainShareGuide, which returns false. isUserSP and isUserSign answer only
 * through the passed Observer, so with no proxy that observer is never called and callers must not
 * wait on it.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 通过通信代理调用 MemberDistributionApiGen，代理不存在时不执行或返回默认值
 */
public final class MemberDistributionCaller {

    public static void preLoadUserState(FragmentActivity factivity) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.preLoadUserState(factivity);
        }
    }

    /**
     * False doubles as the no-implementation answer, so a caller cannot tell a negative result
     * from an absent proxy.
     */
    public static boolean supportChainShareGuide(FragmentActivity fragmentActivity) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (proxy != null) {
            return proxy.supportChainShareGuide(fragmentActivity);
        }
        return false;
    }

    public static void fetchUserState(FragmentActivity fragmentActivity) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.fetchUserState(fragmentActivity);
        }
    }

    public static void isUserSP(FragmentActivity fragmentActivity, Observer<Boolean> observer) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.isUserSP(fragmentActivity, observer);
        }
    }

    public static void isUserSign(FragmentActivity fragmentActivity, Observer<Boolean> observer) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.isUserSign(fragmentActivity, observer);
        }
    }
}
