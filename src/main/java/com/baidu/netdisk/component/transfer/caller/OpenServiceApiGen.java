/*
 * Declares calls for the provider named in @Caller around an open or bind flow. They send an error
 * result to an activity, open with keys, flags, an app sign and an OnBindListener, turn raw data
 * into an Account, and expose the authenticator activity class and a helper.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.open.model.Account;
import com.baidu.netdisk.open.sdk.OnBindListener;
import com.baidu.netdisk.ui.open.IProviderHelper;

import java.util.Collection;

@Caller("com.baidu.netdisk.component.preview.provider.OpenServiceApi")
public interface OpenServiceApiGen {
    void sendErrorCallback(Activity activity, int errorCode, Intent intent);

    boolean open(Collection<String> key, Collection<Integer> flag,
                        String appSign, OnBindListener onBindListener);

    boolean isAuthenticatorActivity(Activity activity);

    Account parseDataWithRC4(String rawData);

    Class<?> getAuthenticatorActivityClass();

    IProviderHelper createProviderHelper();
}
