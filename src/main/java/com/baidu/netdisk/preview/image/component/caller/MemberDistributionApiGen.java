/*
 * Declares calls that each take a FragmentActivity, bound by @Caller to a provider named as a
 * string. Two of them return nothing and pass a Boolean through an androidx Observer, and only
 * supportChainShareGuide answers with a direct return value.
 */
package com.baidu.netdisk.preview.image.component.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MemberDistributionApi")
public interface MemberDistributionApiGen {

    /**
     * The method returns void, so the Boolean answer can reach the caller only through the
     * observer's onChanged callback.
     */
    public abstract void isUserSP(FragmentActivity activity, Observer<Boolean> observer);


    public abstract void isUserSign(FragmentActivity activity, Observer<Boolean> observer);


    public abstract void fetchUserState(FragmentActivity activity);


    public abstract void preLoadUserState(FragmentActivity activity);


    public abstract boolean supportChainShareGuide(FragmentActivity activity);


}
