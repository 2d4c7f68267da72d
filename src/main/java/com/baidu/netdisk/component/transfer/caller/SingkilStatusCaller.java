/*
 * Reads and updates status through a SingkilHelperProviderGen proxy, created from the
 * CommunicationManager singleton for every call. This class keeps no fields, so anything
 * remembered between calls is up to the provider. With no provider, String getters return null,
 * boolean checks return false and getUserType returns -1. The void methods updateLastQueryStatus
 * and queryBindStatus then do nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SingkilStatusCaller {
    public static String getFreeispStatus(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.getFreeispStatus();
        }
        return null;
    }

    public static String getLastQueryStatus(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.getLastQueryStatus();
        }
        return null;
    }

    /**
     * While no provider is registered the status is dropped, and a following getLastQueryStatus
     * returns null rather than the value passed here.
     */
    public static void updateLastQueryStatus(String status){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            providerGen.updateLastQueryStatus(status);
        }
    }

    /**
     * The false fallback reads the same as a provider answering no. As a result, isFreeISP,
     * isFreeISPEver and isBinded cannot signal that the provider was missing.
     */
    public static boolean isFreeISP(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.isFreeISP();
        }
        return false;
    }

    public static boolean isFreeISPEver(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.isFreeISPEver();
        }
        return false;
    }

    public static boolean isBinded(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.isBinded();
        }
        return false;
    }

    /**
     * Without a provider this is false and getH5Message is null, so the two stay consistent in
     * that case.
     */
    public static boolean isNeedToShowH5Message(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.isNeedToShowH5Message();
        }
        return false;
    }

    public static String getH5Message(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.getH5Message();
        }
        return null;
    }

    public static String getSingkilWapUrl(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.getSingkilWapUrl();
        }
        return null;
    }

    /**
     * The -1 fallback matches the fallback of every user-category getter in SingkilConstantCaller.
     * With no provider anywhere, a comparison against any of them succeeds.
     */
    public static int getUserType(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.getUserType();
        }
        return -1;
    }

    /**
     * The callback is passed through untouched. With no provider it is never called, so code
     * awaiting a bind-status result gets nothing from this call.
     */
    public static void queryBindStatus(BindStatusCallback callback, int from){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            providerGen.queryBindStatus(callback, from);
        }
    }

    /**
     * The provider's string is returned unchanged, and is null when the proxy is absent.
     */
    public static String getEncryptLocalIp(){
        SingkilHelperProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (providerGen != null) {
            return providerGen.getEncryptLocalIp();
        }
        return null;
    }
}
