/*
 * Exposes a set of int and String values held by another component, reading each one through a
 * proxy obtained from CommunicationManager. Every getter repeats the same steps: take the
 * singleton, get its proxy, ask it to create a SingkilConstantApiGen, and forward the call only if
 * the result is not null. Nothing is cached here, so each call goes back to the proxy and returns
 * whatever it yields at that moment. When no implementation is available, int getters return -1
 * and String getters return null.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Has no fields and only static members, so no setup is needed before calling a getter; each
 * result depends solely on what the proxy lookup yields during that call.
 */
public final class SingkilConstantCaller {
    /**
     * Returns -1 when the proxy yields null for the interface, so a caller cannot tell this
     * fallback apart from an implementation that itself supplies -1.
     */
    public static int getFromDefault() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFromDefault() : -1;
    }

    public static int getFromBuySingkilGuideDialogType() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFromBuySingkilGuideDialogType() : -1;
    }

    public static int getFromBindSingkilTipWhenVideoType() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFromBindSingkilTipWhenVideoType() : -1;
    }

    public static int getFromBindSingkilTipDlTransmmiterType() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFromBindSingkilTipDlTransmmiterType() : -1;
    }

    public static int getFromBuySingkilTipDlTransmmiterType() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFromBuySingkilTipDlTransmmiterType() : -1;
    }

    public static int getFromBindSingkilTipUpTransmmiterType() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFromBindSingkilTipUpTransmmiterType() : -1;
    }

    public static int getFromBuySingkilTipUpTransmmiterType() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFromBuySingkilTipUpTransmmiterType() : -1;
    }

    /**
     * getNotBind and getBinded both fall back to -1, so without an implementation a status of -1
     * matches both: status == getNotBind() and status == getBinded() are then true at once.
     */
    public static int getNotBind() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getNotBind() : -1;
    }

    public static int getBinded() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getBinded() : -1;
    }

    /**
     * The same overlap applies to this pair: with no implementation, getIsFree() and getNotFree()
     * are each -1 and cannot separate the two cases.
     */
    public static int getIsFree() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getIsFree() : -1;
    }

    public static int getNotFree() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getNotFree() : -1;
    }

    /**
     * Returns null rather than a default string when no implementation exists, so
     * status.equals(getQuerySuccess()) or Objects.equals is needed;
     * getQuerySuccess().equals(status) would throw NullPointerException in that case.
     */
    public static String getQuerySuccess() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getQuerySuccess() : null;
    }

    public static String getQueryFail() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getQueryFail() : null;
    }

    /**
     * Shares the null fallback of getQuerySuccess and getQueryFail, so when no implementation
     * exists all three return null and Objects.equals between any two of them is true.
     */
    public static String getQueryDoing() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getQueryDoing() : null;
    }

    /**
     * Each track getter makes its own proxy lookup, so reading the same value several times
     * repeats the lookup each time; storing the result in a local avoids that.
     */
    public static int getTrackStart() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getTrackStart() : -1;
    }

    public static int getTrackNetChange() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getTrackNetChange() : -1;
    }

    public static int getTrackFromLeaveWap() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getTrackFromLeaveWap() : -1;
    }

    public static int getTrackFromEnterWap() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getTrackFromEnterWap() : -1;
    }

    public static int getTrackFromUserChange() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getTrackFromUserChange() : -1;
    }

    /**
     * getShowMessage and getHideMessage share the -1 fallback, so without an implementation a
     * value of -1 matches whichever of the two is tested first.
     */
    public static int getShowMessage() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getShowMessage() : -1;
    }

    public static int getHideMessage() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getHideMessage() : -1;
    }

    public static int getNotHasPackage() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getNotHasPackage() : -1;
    }

    public static int getHasPackage() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getHasPackage() : -1;
    }

    /**
     * The user-type getters all fall back to -1, as does SingkilHelperCaller.getUserType when its
     * own provider is absent; with no implementations on either side, getUserType() ==
     * getFreeIspUser() is true, and so is the same comparison with any other getter here.
     */
    public static int getFreeIspUser() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getFreeIspUser() : -1;
    }

    public static int getUnbindSingkiUser() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getUnbindSingkiUser() : -1;
    }

    public static int getUnbuySingkilUser() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getUnbuySingkilUser() : -1;
    }

    public static int getUnsvipSingkilUser() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getUnsvipSingkilUser() : -1;
    }

    public static int getOtherUser() {
        SingkilConstantApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilConstantApiGen.class);
        return null != apGen ? apGen.getOtherUser() : -1;
    }
}
