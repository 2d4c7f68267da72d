/*
 * Declares the feedback provider's API. The @Caller annotation names the provider class only by a
 * string, and UfoApiCaller obtains implementations through CommunicationManager's proxy.
 */
package com.baidu.netdisk.component.upgrade.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * The target is named only by this string, so renaming the provider class is not caught at compile
 * time.
 */
@Caller(value = "com.baidu.netdisk.ufo.provider.UfoApi")
public interface UfoApiGen {

    Intent getFeedbackInputIntent(Context context);

    Intent getFeedbackInputIntent(Context context, int feedbackSource);

    Intent getFeedbackReportIntent(Context context, int feedbackSource);

    Intent getFeedbackReportIntent(Context context, String feedbackSourceId, int feedbackSourceType);

    Intent getStartFaqIntent(Context context, String faqType);

    Intent getStartFapIntent(Context context);

    Intent getFeedbackManualIntent(Context context);

    void setAccount(Context context, String func, String cuidKey);

    void setCuid(Context context, String pcsDeviceId);

    String getFeedbackNoticeFlag(Context appContext);

    void setExtraData(Context appContext, String json);

}
