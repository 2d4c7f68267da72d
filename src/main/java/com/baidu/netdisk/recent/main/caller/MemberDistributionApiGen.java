/*
 * Declares member state calls that each take a FragmentActivity; two of them deliver a Boolean
 * through an androidx Observer instead of returning it.
 */
package com.baidu.netdisk.recent.main.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * {@link MemberDistributionApi}
 */
@Caller(value = "com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {
    /**
     * preLoadUserState and fetchUserState share a signature, so only the name tells them apart.
     */
    void preLoadUserState(FragmentActivity activity);
    void fetchUserState(FragmentActivity activity);
    boolean supportChainShareGuide(FragmentActivity activity);
    void isUserSign(FragmentActivity activity, Observer<Boolean> booleanObserver);
    void isUserSP(FragmentActivity activity, Observer<Boolean> booleanObserver);
}
