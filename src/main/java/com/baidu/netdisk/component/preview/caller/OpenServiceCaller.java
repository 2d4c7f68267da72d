/*
 * Static facade over OpenServiceApiGen. Each method gets that interface from
 * CommunicationManager's singleton proxy on every call and forwards its arguments unchanged. No
 * state is kept in this class. Without an implementation, methods that return objects give null,
 * boolean methods give false, and sendErrorCallback does nothing.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.model.Account;
import com.baidu.netdisk.open.sdk.OnBindListener;
import com.baidu.netdisk.ui.open.IProviderHelper;

import java.util.Collection;

public final class OpenServiceCaller {

    /**
     * Null means no implementation was found. A caller comparing an activity's class against this
     * result must handle that case first.
     */
    public static Class<?> getAuthenticatorActivityClass() {
        OpenServiceApiGen caller = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (null != caller) {
            return caller.getAuthenticatorActivityClass();
        }
        return null;
    }

    /**
     * A false result covers both an activity that does not match and a missing implementation.
     */
    public static boolean isAuthenticatorActivity(Activity activity) {
        OpenServiceApiGen caller = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (null != caller) {
            return caller.isAuthenticatorActivity(activity);
        }
        return false;
    }

    /**
     * data passes through as given. Null is returned either when no implementation is found or
     * when the implementation itself yields null.
     */
    public static Account parseDataWithRC4(String data) {
        OpenServiceApiGen caller = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (null != caller) {
            return caller.parseDataWithRC4(data);
        }
        return null;
    }

    public static void sendErrorCallback(Activity activity, int errorCode, Intent data) {
        OpenServiceApiGen caller = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (null != caller) {
            caller.sendErrorCallback(activity, errorCode, data);
        }
    }

    public static IProviderHelper createProviderHelper() {
        OpenServiceApiGen caller = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (null != caller) {
            return caller.createProviderHelper();
        }
        return null;
    }

    /**
     * When no implementation is found, this returns false without ever calling onBindListener.
     * Code waiting on the listener must therefore also act on this return value.
     */
    public static boolean open(Collection<String> scopes, Collection<Integer> rawScopes, String sign, OnBindListener onBindListener) {
        OpenServiceApiGen caller = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (null != caller) {
            return caller.open(scopes, rawScopes, sign, onBindListener);
        }
        return false;
    }
}
