/*
 * Reads member state for a FragmentActivity. preLoadUserState and fetchUserState take only the
 * activity. supportChainShareGuide returns a boolean directly. isUserSP and isUserSign deliver
 * their Boolean through an Observer.
 */
package com.baidu.netdisk.component.ocr.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {

    void preLoadUserState(FragmentActivity appCompatActivity);

    boolean supportChainShareGuide(FragmentActivity appCompatActivity);

    void isUserSP(FragmentActivity appCompatActivity, Observer<Boolean> observer);

    void isUserSign(FragmentActivity appCompatActivity, Observer<Boolean> observer);

    void fetchUserState(FragmentActivity appCompatActivity);
}
