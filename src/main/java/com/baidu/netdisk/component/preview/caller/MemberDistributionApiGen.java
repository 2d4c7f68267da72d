/*
 * Declares member-state calls that all take a FragmentActivity, and the @Caller value names the
 * provider class behind them. isUserSP and isUserSign return void, so their Boolean answers can
 * only come back through the passed Observer.
 */
package com.baidu.netdisk.component.preview.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {

    void fetchUserState(FragmentActivity activity);

    void isUserSP(FragmentActivity activity, Observer<Boolean> observer);

    void isUserSign(FragmentActivity activity, Observer<Boolean> observer);

    void preLoadUserState(FragmentActivity activity);

    boolean supportChainShareGuide(FragmentActivity activity);
}
