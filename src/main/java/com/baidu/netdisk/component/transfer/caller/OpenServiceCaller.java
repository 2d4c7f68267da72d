/*
 * Static access to open-platform authorization functions: the authenticator activity class,
 * account data parsing, error callbacks, a provider helper and the open call that binds a caller
 * app. Each is forwarded to an OpenServiceApiGen implementation taken from the
 * CommunicationManager proxy on every call. Without an implementation the methods return null or
 * false, and sendErrorCallback does nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.model.Account;
import com.baidu.netdisk.open.sdk.OnBindListener;
import com.baidu.netdisk.ui.open.IProviderHelper;

import java.util.Collection;

public final class OpenServiceCaller {

    public static Class<?> getAuthenticatorActivityClass() {
        OpenServiceApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OpenServiceApiGen.class);
        if(api != null){
            return api.getAuthenticatorActivityClass();
        }
        return null;
    }

    /**
     * false also results when no implementation is available, so in that case any activity is
     * reported as not being the authenticator.
     */
    public static boolean isAuthenticatorActivity(Activity activity) {
        OpenServiceApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OpenServiceApiGen.class);
        if(api != null){
            return api.isAuthenticatorActivity(activity);
        }
        return false;
    }

    public static Account parseDataWithRC4(String data) {
        OpenServiceApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OpenServiceApiGen.class);
        if(api != null){
            return api.parseDataWithRC4(data);
        }
        return null;
    }

    public static void sendErrorCallback(Activity activity, int errorCode, Intent intent){
        OpenServiceApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OpenServiceApiGen.class);
        if(api != null){
            api.sendErrorCallback( activity,  errorCode,  intent);
        }
    }

    /**
     * null means no helper could be obtained.
     */
    public static IProviderHelper createProviderHelper(){
        OpenServiceApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OpenServiceApiGen.class);
        if(api != null){
            return api.createProviderHelper();
        }
        return null;
    }

    /**
     * Returns false without touching onBindListener when no implementation exists, so the listener
     * gets no callback in that case.
     */
    public static boolean open(Collection<String> scope,Collection<Integer> permissionIcons, String callerAppName,
            OnBindListener onBindListener){
        OpenServiceApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OpenServiceApiGen.class);
        if(api != null){
            return api.open(scope,permissionIcons,callerAppName,onBindListener);
        }
        return false;
    }


}
