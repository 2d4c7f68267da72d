/*
 * Builds Intents for the FAQ and feedback screens and pushes account data to the provider named in
 * @Caller. The get... methods return Intents built from the Context and their arguments. The
 * set... methods take a Context plus strings and return nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.ufo.provider.UfoApi")
public interface UfoApiGen {
    // FAP相关接口
    Intent getStartFapIntent(Context context);
    // FAQ相关接口
    Intent getStartFaqIntent(Context context, String fromType);
    // 反馈相关接口
    Intent getFeedbackManualIntent(Context context);
    Intent getFeedbackInputIntent(Context context);
    /**
     * Overload with a feedbackCategory int.
     */
    Intent getFeedbackInputIntent(Context context, int feedbackCategory);
    Intent getFeedbackReportIntent(Context context, int feedbackCategory);
    /**
     * Adds a fileName before the category, unlike the report overload above.
     */
    Intent getFeedbackReportIntent(Context context, String fileName, int feedbackCategory);
    void setExtraData(Context context, String data);
    /**
     * Sets cuid and uid together; setCuid below sets only the cuid.
     */
    void setAccount(Context context, String cuid, String uid);
    void setCuid(Context context, String cuid);
    String getFeedbackNoticeFlag(Context context);
}
