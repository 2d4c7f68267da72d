/*
 * Exposes Singkil-related int and String constants. The int values cover sources, bind and free
 * states, tracking events, message visibility, package presence and user types, and the String
 * values cover query status. Each getter asks CommunicationManager for a SingkilConstantApiGen
 * proxy and reads the value from it. Every getter repeats that lookup on each call. When the proxy
 * is non-null the getter delegates to it; otherwise it returns -1 for int values or null for
 * String values. The class has no fields, so no state is kept between calls and no call order is
 * required.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * A final holder of static getters only, so each call stands alone and needs no setup in this
 * class.
 */
public final class SingkilConstantCaller {

    /**
     * Repeats the proxy lookup instead of caching the proxy, so whether a call finds a provider
     * depends on what create returns at that moment; when create yields null the result is -1.
     */
    public static int getFromDefault() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFromDefault();
        }
        return -1;
    }

    /**
     * The getFrom...Type getters share the -1 fallback. With no provider, two different source
     * types both read as -1 and compare equal.
     */
    public static int getFromBuySingkilGuideDialogType() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFromBuySingkilGuideDialogType();
        }
        return -1;
    }

    public static int getFromBindSingkilTipWhenVideoType() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFromBindSingkilTipWhenVideoType();
        }
        return -1;
    }

    public static int getFromBindSingkilTipDlTransmmiterType() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFromBindSingkilTipDlTransmmiterType();
        }
        return -1;
    }

    public static int getFromBuySingkilTipDlTransmmiterType() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFromBuySingkilTipDlTransmmiterType();
        }
        return -1;
    }

    public static int getFromBindSingkilTipUpTransmmiterType() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFromBindSingkilTipUpTransmmiterType();
        }
        return -1;
    }

    public static int getFromBuySingkilTipUpTransmmiterType() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFromBuySingkilTipUpTransmmiterType();
        }
        return -1;
    }

    /**
     * getNotBind and getBinded are read from the same proxy type. With no provider both return -1,
     * so a test such as status == getBinded() would match a status of -1 instead of failing.
     */
    public static int getNotBind() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getNotBind();
        }
        return -1;
    }

    public static int getBinded() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getBinded();
        }
        return -1;
    }

    /**
     * getIsFree and getNotFree behave like the bind pair: without a provider both are -1 and equal
     * to each other.
     */
    public static int getIsFree() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getIsFree();
        }
        return -1;
    }

    public static int getNotFree() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getNotFree();
        }
        return -1;
    }

    /**
     * The String constants fall back to null instead of -1. getQuerySuccess().equals(x) throws a
     * NullPointerException when no provider exists, while x.equals(getQuerySuccess()) simply
     * yields false.
     */
    public static String getQuerySuccess() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getQuerySuccess();
        }
        return null;
    }

    public static String getQueryFail() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getQueryFail();
        }
        return null;
    }

    /**
     * Like the other query-status getters, this returns null without a provider, so getQueryFail()
     * and getQueryDoing() are then both null and cannot be told apart.
     */
    public static String getQueryDoing() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getQueryDoing();
        }
        return null;
    }

    /**
     * The getTrack... getters return int codes for tracking events. Each one looks the proxy up on
     * its own, so reading five of them performs five lookups.
     */
    public static int getTrackStart() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getTrackStart();
        }
        return -1;
    }

    public static int getTrackNetChange() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getTrackNetChange();
        }
        return -1;
    }

    public static int getTrackFromLeaveWap() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getTrackFromLeaveWap();
        }
        return -1;
    }

    public static int getTrackFromEnterWap() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getTrackFromEnterWap();
        }
        return -1;
    }

    public static int getTrackFromUserChange() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getTrackFromUserChange();
        }
        return -1;
    }

    /**
     * getShowMessage and getHideMessage both fall back to -1, so without a provider a show request
     * and a hide request carry the same value.
     */
    public static int getShowMessage() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getShowMessage();
        }
        return -1;
    }

    public static int getHideMessage() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getHideMessage();
        }
        return -1;
    }

    /**
     * The package-presence pair follows the same rule: with no provider getNotHasPackage() ==
     * getHasPackage() == -1.
     */
    public static int getNotHasPackage() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getNotHasPackage();
        }
        return -1;
    }

    public static int getHasPackage() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getHasPackage();
        }
        return -1;
    }

    /**
     * The user-type getters return -1 without a provider. SingkilHelperCaller.getUserType also
     * falls back to -1, so if neither provider is available, getUserType() == getFreeIspUser()
     * holds.
     */
    public static int getFreeIspUser() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getFreeIspUser();
        }
        return -1;
    }

    public static int getUnbindSingkiUser() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getUnbindSingkiUser();
        }
        return -1;
    }

    public static int getUnbuySingkilUser() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getUnbuySingkilUser();
        }
        return -1;
    }

    public static int getUnsvipSingkilUser() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getUnsvipSingkilUser();
        }
        return -1;
    }

    public static int getOtherUser() {
        SingkilConstantApiGen api = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (api != null) {
            return api.getOtherUser();
        }
        return -1;
    }
}
