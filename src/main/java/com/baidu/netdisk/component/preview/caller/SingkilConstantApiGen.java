/*
 * Declares getters for values the provider supplies. Most are int codes for bind, package, free
 * and user-type states, from-source tags and tracking events. The @Caller value names the provider
 * class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilConstantApi")
public interface SingkilConstantApiGen {
    int getBinded();

    int getFreeIspUser();

    int getFromBindSingkilTipDlTransmmiterType();

    int getFromBindSingkilTipUpTransmmiterType();

    int getFromBindSingkilTipWhenVideoType();

    int getFromBuySingkilGuideDialogType();

    int getFromBuySingkilTipDlTransmmiterType();

    int getFromBuySingkilTipUpTransmmiterType();

    int getFromDefault();

    int getHasPackage();

    int getHideMessage();

    int getIsFree();

    int getNotBind();

    int getNotFree();

    int getNotHasPackage();

    int getOtherUser();

    /**
     * The three query-state getters, Doing, Fail and Success, return Strings, while every other
     * getter here returns int.
     */
    String getQueryDoing();

    String getQueryFail();

    String getQuerySuccess();

    int getShowMessage();

    int getTrackFromEnterWap();

    int getTrackFromLeaveWap();

    int getTrackFromUserChange();

    int getTrackNetChange();

    int getTrackStart();

    int getUnbindSingkiUser();

    int getUnbuySingkilUser();

    int getUnsvipSingkilUser();
}
