/*
 * supportChainShareGuide returns a boolean directly, the fetch and preload calls return nothing,
 * and the two is-queries answer through the Observer passed with the activity.
 */
package com.baidu.netdisk.component.upgrade.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {
    boolean supportChainShareGuide(FragmentActivity ownerActivity );

    void fetchUserState(FragmentActivity activity );

    void preLoadUserState(FragmentActivity activity );

    void isUserSign(FragmentActivity activity , Observer<Boolean> observer );

    void isUserSP(FragmentActivity activity , Observer<Boolean> observer );

}
