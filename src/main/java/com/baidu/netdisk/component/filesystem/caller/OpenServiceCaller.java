/*
 * Static facade over OpenServiceApiGen for the authorization flow. It locates and identifies the
 * authenticator activity, decodes an Account from an intent string, reports errors, creates a
 * provider helper and opens a bind request. The proxy is fetched from CommunicationManager on
 * every call with no caching. When it is null, void calls are skipped and the others return null
 * or false.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.model.Account;
import com.baidu.netdisk.open.sdk.OnBindListener;
import com.baidu.netdisk.ui.open.IProviderHelper;

import java.util.Collection;

/**
 * 通过通信代理调用 OpenServiceApiGen，代理不存在时不执行或返回默认值
 */
public final class OpenServiceCaller {

    public static Class<?> getAuthenticatorActivityClass() {
        OpenServiceApiGen proxy = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (proxy != null) {
            return proxy.getAuthenticatorActivityClass();
        }
        return null;
    }

    /**
     * Returns false when no proxy is present, so in that case every activity counts as not being
     * the authenticator.
     */
    public static boolean isAuthenticatorActivity(Activity activity) {
        OpenServiceApiGen proxy = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (proxy != null) {
            return proxy.isAuthenticatorActivity(activity);
        }
        return false;
    }

    /**
     * The string is handed to the proxy for decoding; without a proxy, null is returned and no
     * decoding happens at all.
     */
    public static Account parseDataWithRC4(String intentStringExtra) {
        OpenServiceApiGen proxy = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (proxy != null) {
            return proxy.parseDataWithRC4(intentStringExtra);
        }
        return null;
    }

    public static void sendErrorCallback(Activity activity, int resultCode, Intent mIntent) {
        OpenServiceApiGen proxy = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (proxy != null) {
            proxy.sendErrorCallback(activity, resultCode, mIntent);
        }
    }

    public static IProviderHelper  createProviderHelper() {
        OpenServiceApiGen proxy = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (proxy != null) {
            return proxy.createProviderHelper();
        }
        return null;
    }

    /**
     * Returns false when no proxy exists, and in that case onBindListener is never handed on, so
     * it receives no callback.
     */
    public static boolean open(Collection<String> scopes, Collection<Integer> openTypes, String packageName, OnBindListener onBindListener) {
        OpenServiceApiGen proxy = CommunicationManager.getInstance().getProxy().create(OpenServiceApiGen.class);
        if (proxy != null) {
            return proxy.open(scopes, openTypes, packageName, onBindListener);
        }
        return false;
    }

}
