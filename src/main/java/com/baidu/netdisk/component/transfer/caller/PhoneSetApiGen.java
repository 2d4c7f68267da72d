package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Forwarded to the named provider. The result comes back as a broadcast-style Intent action read
 * with the getters below.
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.PhoneSetApi")
public interface PhoneSetApiGen {
    /**
     * 弹出手机设置页面
     * @param callbackId： 弹框结果回调action
     * @param isBind： 是绑定还是换绑
     * @param tpl： 定制化的页法, 必须
     */
    void openPhoneSetPage(Context context, String callbackId, boolean isBind, String tpl);

    //用于校验返回页面的回调action,是否是自己所打开的手机绑定页面
    String getPhoneSetResultAction();

    //获取绑定手机回调action中的手机号回传
    String getPhoneNum(Intent intent);

    //获取绑定手机回调action中的回调id
    String getCallbackId(Intent intent);
}
