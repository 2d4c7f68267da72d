/*
 * Declares open-platform calls: building a provider helper, identifying the authenticator
 * activity, binding with scopes and types, parsing account data, and sending an error callback to
 * an Activity. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.open.model.Account;
import com.baidu.netdisk.open.sdk.OnBindListener;
import com.baidu.netdisk.ui.open.IProviderHelper;

import java.util.Collection;

@Caller("com.baidu.netdisk.component.preview.provider.OpenServiceApi")
public interface OpenServiceApiGen {

    IProviderHelper createProviderHelper();

    Class<?> getAuthenticatorActivityClass();

    boolean isAuthenticatorActivity(Activity activity);

    boolean open(Collection<String> scopes, Collection<Integer> types, String packageName, OnBindListener listener);

    /**
     * Turns the given data string into an Account.
     */
    Account parseDataWithRC4(String data);

    void sendErrorCallback(Activity activity, int errorCode, Intent data);
}
