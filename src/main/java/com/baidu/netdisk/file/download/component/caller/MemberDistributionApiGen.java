/*
 * Declares membership-state calls for the class named in its @Caller annotation, each keyed to a
 * FragmentActivity.
 */
package com.baidu.netdisk.file.download.component.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.MemberDistributionApi
 */
@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {

    void fetchUserState(FragmentActivity activity);

    /**
     * This method and isUserSign return void and hand their Boolean answer to the given Observer,
     * unlike supportChainShareGuide, which returns a boolean directly.
     */
    void isUserSP(FragmentActivity activity,Observer<Boolean> observer);

    void isUserSign(FragmentActivity activity,Observer<Boolean> observer);

    void preLoadUserState(FragmentActivity activity);

    boolean supportChainShareGuide(FragmentActivity activity);

}
