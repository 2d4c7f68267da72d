/*
 * Declares only no-argument getters: most return int codes, and the three query getters return
 * Strings. @Caller names the supplying class as a string.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilConstantApi")
public interface SingkilConstantApiGen {
    int getBinded();

    int getNotBind();

    int getFreeIspUser();

    int getIsFree();

    int getNotFree();

    int getUnsvipSingkilUser();

    int getHasPackage();

    int getNotHasPackage();

    int getUnbuySingkilUser();

    int getUnbindSingkiUser();

    int getOtherUser();

    /**
     * getTrackFromEnterWap through getTrackFromLeaveWap form one int group, and nothing declared
     * here fixes their values.
     */
    int getTrackFromEnterWap();

    int getTrackNetChange();

    int getTrackFromUserChange();

    int getTrackStart();

    int getTrackFromLeaveWap();

    /**
     * These three return Strings, the same type that
     * SingkilHelperProviderGen.updateLastQueryStatus takes and getLastQueryStatus returns.
     */
    String getQueryFail();

    String getQueryDoing();

    String getQuerySuccess();

    int getShowMessage();

    int getHideMessage();

    int getFromDefault();

    int getFromBuySingkilTipUpTransmmiterType();

    int getFromBuySingkilTipDlTransmmiterType();

    int getFromBindSingkilTipUpTransmmiterType();

    int getFromBindSingkilTipDlTransmmiterType();

    int getFromBindSingkilTipWhenVideoType();

    int getFromBuySingkilGuideDialogType();
}
