package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * com.baidu.netdisk.business.payment.component.provider.PhoneSetApi
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.PhoneSetApi")
public interface PhoneSetApiGen {

    /**
     *  对应 {@link PhoneSetApi#openPhoneSetPage(Context, String, boolean, String)}
     *
     * @param context
     * @param phoneNum
     * @param ifCanCancel
     * @param callBackId
     */
    void openPhoneSetPage(Context context, String phoneNum, boolean ifCanCancel, String callBackId);

    /**
     *  对应 {@link PhoneSetApi#getCallbackId(Intent)}
     *
     * @param data
     * @return
     */
    String getCallbackId(Intent data);

    /**
     *  对应 {@link PhoneSetApi#getPhoneSetResultAction()}
     * no params
     * @return
     */
    String getPhoneSetResultAction();

    /**
     *  对应 {@link PhoneSetApi#getPhoneNum(Intent)}
     *
     * @param data
     * @return
     */
    String getPhoneNum(Intent data);

}
