/*
 * Exposes int and String constants held by a separately registered provider. Each getter creates a
 * SingkilConstantApiGen proxy from the CommunicationManager singleton and asks it for one value.
 * Nothing is cached, so every read goes through create again and reflects whatever provider is
 * available at that moment. When the proxy comes back null, int getters return -1 and String
 * getters return null instead of throwing. The class has no fields and needs no particular call
 * order.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SingkilConstantCaller {
    /**
     * The -1 fallback lies in the same int range as real constants, so a caller cannot tell a
     * missing provider from a provider that itself returns -1.
     */
    public static int getFromDefault(){
        // The proxy is created per call rather than kept in a static field, which keeps this class
        // stateless.
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFromDefault();
        }
        return -1;
    }

    /**
     * Like getFromDefault, this returns -1 without a provider, so in that case the two compare
     * equal.
     */
    public static int getFromBuySingkilGuideDialogType(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFromBuySingkilGuideDialogType();
        }
        return -1;
    }

    public static int getFromBindSingkilTipWhenVideoType(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFromBindSingkilTipWhenVideoType();
        }
        return -1;
    }

    /**
     * The Dl and Up transmitter tip getters for bind and buy all follow the same pattern. Without
     * a provider all four collapse to -1 and cannot be told apart.
     */
    public static int getFromBindSingkilTipDlTransmmiterType(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFromBindSingkilTipDlTransmmiterType();
        }
        return -1;
    }

    public static int getFromBuySingkilTipDlTransmmiterType(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFromBuySingkilTipDlTransmmiterType();
        }
        return -1;
    }

    public static int getFromBindSingkilTipUpTransmmiterType(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFromBindSingkilTipUpTransmmiterType();
        }
        return -1;
    }

    public static int getFromBuySingkilTipUpTransmmiterType(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFromBuySingkilTipUpTransmmiterType();
        }
        return -1;
    }

    /**
     * Without a provider, getNotBind and getBinded both return -1 and so compare equal. Code that
     * branches on one of them only separates the two states while a provider is registered.
     */
    public static int getNotBind(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getNotBind();
        }
        return -1;
    }

    public static int getBinded(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getBinded();
        }
        return -1;
    }

    /**
     * The same pairing holds for getIsFree and getNotFree: both fall back to -1, so an equality
     * test between them passes when the proxy is null.
     */
    public static int getIsFree(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getIsFree();
        }
        return -1;
    }

    public static int getNotFree(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getNotFree();
        }
        return -1;
    }

    /**
     * The three query-status getters return null, not -1, when no provider exists. Calling equals
     * on that result as the receiver would throw NullPointerException, so comparisons should put a
     * known non-null value on the left.
     */
    public static String getQuerySuccess(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getQuerySuccess();
        }
        return null;
    }

    public static String getQueryFail(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getQueryFail();
        }
        return null;
    }

    public static String getQueryDoing(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getQueryDoing();
        }
        return null;
    }

    /**
     * The five track getters from here through getTrackFromUserChange each fall back to -1. With
     * no provider, every one of them yields the same value.
     */
    public static int getTrackStart(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getTrackStart();
        }
        return -1;
    }

    public static int getTrackNetChange(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getTrackNetChange();
        }
        return -1;
    }

    public static int getTrackFromLeaveWap(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getTrackFromLeaveWap();
        }
        return -1;
    }

    public static int getTrackFromEnterWap(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getTrackFromEnterWap();
        }
        return -1;
    }

    public static int getTrackFromUserChange(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getTrackFromUserChange();
        }
        return -1;
    }

    /**
     * getShowMessage and getHideMessage likewise both return -1 without a provider, so a flag
     * compared against either cannot show which one was meant.
     */
    public static int getShowMessage(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getShowMessage();
        }
        return -1;
    }

    public static int getHideMessage(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getHideMessage();
        }
        return -1;
    }

    /**
     * getNotHasPackage and getHasPackage share the -1 fallback, so with the proxy null they are
     * equal.
     */
    public static int getNotHasPackage(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getNotHasPackage();
        }
        return -1;
    }

    public static int getHasPackage(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getHasPackage();
        }
        return -1;
    }

    /**
     * The five user-category getters from here to getOtherUser share one fallback of -1. With no
     * provider, every category compares equal to every other.
     */
    public static int getFreeIspUser(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getFreeIspUser();
        }
        return -1;
    }

    /**
     * This forwards to the provider method of the identical spelling, getUnbindSingkiUser, so
     * renaming only one side breaks compilation.
     */
    public static int getUnbindSingkiUser(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getUnbindSingkiUser();
        }
        return -1;
    }

    public static int getUnbuySingkilUser(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getUnbuySingkilUser();
        }
        return -1;
    }

    public static int getUnsvipSingkilUser(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getUnsvipSingkilUser();
        }
        return -1;
    }

    public static int getOtherUser(){
        SingkilConstantApiGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilConstantApiGen.class);
        if (providerGen != null) {
            return providerGen.getOtherUser();
        }
        return -1;
    }
}
