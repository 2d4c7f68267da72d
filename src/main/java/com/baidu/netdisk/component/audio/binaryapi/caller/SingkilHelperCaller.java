/*
 * Reads and updates Singkil status through a SingkilHelperProviderGen that is looked up from
 * CommunicationManager's proxy on every call. Any state, such as the last query status written by
 * updateLastQueryStatus and read back by getLastQueryStatus, is held by that provider and not by
 * this class. Without an implementation, String getters return null, boolean getters return false,
 * getUserType returns -1 and the void methods do nothing.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SingkilHelperCaller {

    public static String getFreeispStatus() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.getFreeispStatus();
        }
        return null;
    }

    public static String getLastQueryStatus() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.getLastQueryStatus();
        }
        return null;
    }

    /**
     * Dropped without notice when the provider is absent; if it is also absent for a later read,
     * getLastQueryStatus returns null, not this status.
     */
    public static void updateLastQueryStatus(String status) {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            apGen.updateLastQueryStatus(status);
        }
    }

    /**
     * false is both a real answer and the fallback, so without a provider isFreeISP, isFreeISPEver
     * and isBinded all report false at once.
     */
    public static boolean isFreeISP() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.isFreeISP();
        }
        return false;
    }

    public static boolean isFreeISPEver() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.isFreeISPEver();
        }
        return false;
    }

    public static boolean isBinded() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.isBinded();
        }
        return false;
    }

    /**
     * This and getH5Message each do their own lookup, so a true here does not guarantee that a
     * following getH5Message call returns non-null text.
     */
    public static boolean isNeedToShowH5Message() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.isNeedToShowH5Message();
        }
        return false;
    }

    public static String getH5Message() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.getH5Message();
        }
        return null;
    }

    public static String getSingkilWapUrl() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.getSingkilWapUrl();
        }
        return null;
    }

    public static int getUserType() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.getUserType();
        }
        return -1;
    }

    /**
     * userType is passed through unchanged; with no implementation the callback is never called,
     * so code waiting for a bind result must not depend on it arriving.
     */
    public static void queryBindStatus(BindStatusCallback callback, int userType) {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            apGen.queryBindStatus(callback, userType);
        }
    }

    /**
     * Returns whatever string the provider produces, or null without one; this class does no
     * encryption or address lookup itself.
     */
    public static String getEncryptLocalIp() {
        SingkilHelperProviderGen apGen = CommunicationManager.getInstance().getProxy().create(
                SingkilHelperProviderGen.class);
        if (null != apGen) {
            return apGen.getEncryptLocalIp();
        }
        return null;
    }
}
