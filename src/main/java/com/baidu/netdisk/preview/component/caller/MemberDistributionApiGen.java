/*
 * Declares member-state calls to the provider named in @Caller, each bound to a FragmentActivity:
 * a guide support check, preloading and fetching user state, and two boolean queries delivered to
 * androidx Observers rather than returned.
 */
package com.baidu.netdisk.preview.component.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {

    boolean supportChainShareGuide(FragmentActivity activity);

    void preLoadUserState(FragmentActivity activity);

    void fetchUserState(FragmentActivity activity);

    /**
     * The answer comes through the Observer, not a return value, so it may arrive after this call
     * returns.
     */
    void isUserSign(FragmentActivity activity, Observer<Boolean> booleanObserver);

    void isUserSP(FragmentActivity activity, Observer<Boolean> booleanObserver);
}
