/*
 * Declares user-state calls on a FragmentActivity: two checks that answer through an androidx
 * Observer<Boolean> rather than a return value, a preload and a fetch that return nothing, and one
 * boolean check.
 */
package com.baidu.flutter.netdisk.api.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {
    void isUserSign(FragmentActivity fragmentActivity, Observer<Boolean> ob);
    void isUserSP(FragmentActivity fragmentActivity, Observer<Boolean> ob);
    void preLoadUserState(FragmentActivity fragmentActivity);
    void fetchUserState(FragmentActivity fragmentActivity);
    boolean supportChainShareGuide(FragmentActivity fragmentActivity);
}
