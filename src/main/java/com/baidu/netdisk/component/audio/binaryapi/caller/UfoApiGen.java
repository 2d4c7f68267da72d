/*
 * Declares calls that build Intents, read a flag, and pass in account, extra-data and cuid
 * strings; every method takes a Context as its first parameter.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.ufo.provider.UfoApi")
public interface UfoApiGen {

    Intent getStartFaqIntent(Context context, String intentFrom);

    Intent getStartFapIntent(Context context);

    String getFeedbackNoticeFlag(Context context);

    /**
     * getFeedbackReportIntent and getFeedbackInputIntent are overloaded, and the form used is
     * chosen at compile time from the parameter list.
     */
    Intent getFeedbackReportIntent(Context context, String eventCode, int levels);

    Intent getFeedbackReportIntent(Context context, int type);

    Intent getFeedbackInputIntent(Context context, int index);

    Intent getFeedbackInputIntent(Context context);

    Intent getFeedbackManualIntent(Context context);

    void setAccount(Context context, String bduss, String pcsSession);

    void setExtraData(Context context, String extraData);

    void setCuid(Context context, String cuid);


}
