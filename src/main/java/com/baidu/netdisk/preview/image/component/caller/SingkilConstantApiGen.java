/*
 * Exposes Singkil codes as getters bound by @Caller to a provider named as a string. The three
 * getQuery* methods return Strings and the rest return int. Each value comes from a call, so none
 * can be a switch case label; compare them with if/else instead.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilConstantApi")
public interface SingkilConstantApiGen {

    public abstract int getFromBindSingkilTipWhenVideoType();


    public abstract int getHasPackage();


    public abstract int getTrackNetChange();


    /**
     * The String status values, unlike the int codes around them, must be compared with equals
     * rather than ==.
     */
    public abstract String getQueryFail();


    public abstract int getUnsvipSingkilUser();


    public abstract int getFromBindSingkilTipUpTransmmiterType();


    public abstract int getHideMessage();


    public abstract int getTrackFromEnterWap();


    public abstract int getShowMessage();


    public abstract int getNotFree();


    public abstract int getFreeIspUser();


    public abstract int getUnbindSingkiUser();


    public abstract int getFromBuySingkilTipUpTransmmiterType();


    public abstract int getTrackFromUserChange();


    public abstract int getOtherUser();


    public abstract int getFromBuySingkilTipDlTransmmiterType();


    public abstract int getIsFree();


    public abstract int getNotHasPackage();


    public abstract int getFromBuySingkilGuideDialogType();


    public abstract String getQueryDoing();


    public abstract int getFromDefault();


    public abstract int getUnbuySingkilUser();


    public abstract int getNotBind();


    public abstract int getTrackStart();


    public abstract int getFromBindSingkilTipDlTransmmiterType();


    public abstract int getTrackFromLeaveWap();


    public abstract String getQuerySuccess();


    public abstract int getBinded();


}
