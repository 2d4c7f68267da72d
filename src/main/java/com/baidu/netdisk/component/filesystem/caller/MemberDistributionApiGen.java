/*
 * Declares user state calls on a FragmentActivity; the two yes-or-no checks return void, so the
 * Observer of Boolean is the only result channel in their signatures, and the fetch and preload
 * calls return nothing at all.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {
    boolean supportChainShareGuide(FragmentActivity resId);

    void fetchUserState(FragmentActivity resId);

    void isUserSP(FragmentActivity resId, Observer<Boolean> resId2);

    void isUserSign(FragmentActivity resId, Observer<Boolean> resId2);

    void preLoadUserState(FragmentActivity resId);

}
