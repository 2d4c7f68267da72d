/*
 * Declares calls for the provider class named in the @Caller value. supportChainShareGuide answers
 * at once, while isUserSP and isUserSign deliver their Boolean later through an Observer. Per the
 * existing comment, preLoadUserState is meant to run before the guide check that isUserSP serves.
 */
package com.baidu.netdisk.component.transfer.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {
    /**
     * 支持二跳分享的引导
     * */
    boolean supportChainShareGuide(FragmentActivity activity);

    /**
     * 支持盘友的引导
     * */
    void isUserSP(FragmentActivity activity, Observer<Boolean> isUserSPObserver);

    /**
     * 支持签到和启动签到的引导
     * */
    void isUserSign(FragmentActivity activity, Observer<Boolean> isUserSignObserver);

    /**
     * 预拉取sp用户状态，早于支持盘友分享的引导的调用*/
    void preLoadUserState(FragmentActivity activity);

    /**
     *
     * @brief 用户自主在首页签到调用
     * @params [FragmentActivity activity]
     * @return void
     */
    void fetchUserState(FragmentActivity activity);

}
