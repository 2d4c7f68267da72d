/*
 * Declares one page-opening call and three String getters, two of which take an Intent; @Caller
 * names another class only as a string.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.business.payment.component.provider.PhoneSetApi")
public interface PhoneSetApiGen {
    void openPhoneSetPage(Context context, String phoneNum, boolean isTelBind, String activityFrom);
    String getPhoneSetResultAction();
    String getCallbackId(Intent intent);
    String getPhoneNum(Intent intent);
}
