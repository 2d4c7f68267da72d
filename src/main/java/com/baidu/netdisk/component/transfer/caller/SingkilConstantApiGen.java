/*
 * Exposes Singkil constants through getters from the provider named in @Caller, so callers never
 * hold the raw values. Most are int codes. Three are Strings describing the state of a query.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 大圣卡相关常量
 */
@Caller(value = "com.baidu.netdisk.dashengcard.component.provider.SingkilConstantApi")
public interface SingkilConstantApiGen {
    int getBinded();
    int getNotBind();
    int getFreeIspUser();
    int getUnbuySingkilUser();
    int getOtherUser();
    int getNotFree();
    int getHasPackage();
    int getNotHasPackage();
    int getUnbindSingkiUser();
    int getIsFree();
    int getUnsvipSingkilUser();
    /**
     * The getFrom... codes identify, by their names, which prompt or dialog a Singkil flow starts
     * from.
     */
    int getFromBindSingkilTipDlTransmmiterType();
    int getFromBindSingkilTipUpTransmmiterType();
    int getFromBindSingkilTipWhenVideoType();
    int getFromBuySingkilTipDlTransmmiterType();
    int getFromBuySingkilTipUpTransmmiterType();
    int getFromBuySingkilGuideDialogType();
    /**
     * The getTrack... values are a separate group of int codes, named for network, user and wap
     * events.
     */
    int getTrackFromEnterWap();
    int getTrackFromLeaveWap();
    int getTrackFromUserChange();
    int getTrackNetChange();
    int getTrackStart();

    /**
     * The query state comes back as Strings, not ints.
     */
    String getQueryDoing();
    String getQuerySuccess();
    String getQueryFail();
    int getShowMessage();
    int getHideMessage();
    int getFromDefault();
}
