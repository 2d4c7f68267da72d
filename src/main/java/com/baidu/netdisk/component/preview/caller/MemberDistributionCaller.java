/*
 * Static entry points for membership-distribution features; each call fetches a
 * MemberDistributionApiGen proxy from CommunicationManager and forwards its arguments to it. When
 * no proxy is returned, the void methods do nothing and supportChainShareGuide reports false, so
 * callers keep running even when nothing implements the API.
 */
package com.baidu.netdisk.component.preview.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 会员分销相关接口
 */
public final class MemberDistributionCaller {

    public static void preLoadUserState(final FragmentActivity activity) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.preLoadUserState(activity);
        }
    }

    /**
     * False covers both a negative answer from the proxy and an absent proxy, so a caller cannot
     * tell the two apart from the result.
     */
    public static boolean supportChainShareGuide(final FragmentActivity activity) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (proxy != null) {
            return proxy.supportChainShareGuide(activity);
        }
        return false;
    }

    public static void fetchUserState(FragmentActivity activity) {
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.fetchUserState(activity);
        }
    }

    /**
     * 判断是否是sp用户的封装方法
     * sp:superVIP
     *
     * @param activity 上下文
     * @param observer 回调
     */
    public static void isUserSP(FragmentActivity activity, Observer<Boolean> observer) {
        // With no proxy the observer is never called, so a caller waiting on this result gets no
        // answer rather than false.
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.isUserSP(activity, observer);
        }
    }

    /**
     * 判断是否是签约用户的封装方法
     *
     * @param activity 上下文
     * @param observer 回调
     */
    public static void isUserSign(FragmentActivity activity, Observer<Boolean> observer) {
        // As in isUserSP, a missing proxy means the observer gets no callback at all, not a false
        // value.
        MemberDistributionApiGen proxy = CommunicationManager.getInstance().getProxy()
                .create(MemberDistributionApiGen.class);
        if (proxy != null) {
            proxy.isUserSign(activity, observer);
        }
    }
}
