/*
 * Gives static access to Singkil helper operations through a SingkilHelperProviderGen proxy that
 * is fetched from CommunicationManager on every call. The operations cover free-ISP and bind
 * state, the last query status, an H5 message, a wap URL, the user type, a callback-based
 * bind-status query and an encrypted local IP. Without a proxy, String getters return null,
 * boolean checks return false, getUserType returns -1 and the void methods do nothing. The class
 * has no fields, so the last query status written through updateLastQueryStatus is held only by
 * the provider.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SingkilHelperCaller {

    public static String getFreeispStatus() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.getFreeispStatus();
        }
        return null;
    }

    public static String getLastQueryStatus() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.getLastQueryStatus();
        }
        return null;
    }

    /**
     * Drops the update silently when no provider exists. If the provider is still absent, a
     * following getLastQueryStatus yields null rather than the status just passed.
     */
    public static void updateLastQueryStatus(String status) {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            provider.updateLastQueryStatus(status);
        }
    }

    /**
     * Boolean checks fall back to false, so without a provider the user reads as neither free-ISP,
     * ever free-ISP, nor bound.
     */
    public static boolean isFreeISP() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.isFreeISP();
        }
        return false;
    }

    public static boolean isFreeISPEver() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.isFreeISPEver();
        }
        return false;
    }

    public static boolean isBinded() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.isBinded();
        }
        return false;
    }

    public static boolean isNeedToShowH5Message() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.isNeedToShowH5Message();
        }
        return false;
    }

    public static String getH5Message() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.getH5Message();
        }
        return null;
    }

    public static String getSingkilWapUrl() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.getSingkilWapUrl();
        }
        return null;
    }

    /**
     * The -1 fallback matches the -1 fallback of the SingkilConstantCaller user-type getters, so
     * comparing against them succeeds when both lookups find no provider.
     */
    public static int getUserType() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.getUserType();
        }
        return -1;
    }

    /**
     * queryMySingkil is passed through unchanged. When no provider exists the callback is never
     * invoked, so a caller waiting on it receives no notification at all.
     */
    public static void queryBindStatus(BindStatusCallback callback, int queryMySingkil) {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            provider.queryBindStatus(callback, queryMySingkil);
        }
    }

    public static String getEncryptLocalIp() {
        SingkilHelperProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilHelperProviderGen.class);
        if (provider != null) {
            return provider.getEncryptLocalIp();
        }
        return null;
    }
}
