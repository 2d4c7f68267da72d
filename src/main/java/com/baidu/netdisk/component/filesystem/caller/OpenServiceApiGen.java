/*
 * Declares account and authentication helpers: an error callback on an Activity, a helper factory,
 * an activity class lookup and type check, a String parser returning Account, and an open call,
 * all routed by the @Caller string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.open.model.Account;
import com.baidu.netdisk.open.sdk.OnBindListener;
import com.baidu.netdisk.ui.open.IProviderHelper;

import java.util.Collection;

@Caller("com.baidu.netdisk.component.preview.provider.OpenServiceApi")
public interface OpenServiceApiGen {
    void sendErrorCallback(Activity resId, int resId2, Intent resId3);

    IProviderHelper createProviderHelper();

    boolean isAuthenticatorActivity(Activity resId);

    Account parseDataWithRC4(String resId);

    Class<?> getAuthenticatorActivityClass();

    /**
     * Takes Collections of String and of Integer and a String before the listener; the boolean
     * result is separate from that listener.
     */
    boolean open(Collection<String> resId, Collection<Integer> resId2, String resId3, OnBindListener resId4);

}
