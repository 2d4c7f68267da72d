package com.baidu.netdisk.component.external.api;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 企业权益sdk接口
 */
@Caller("com.baidu.netdisk.main.external.EnterprisePrivilegeExternalApi")
public interface EnterprisePrivilegeExternalApiGen {

    /**
     * 开通试用企业版
     * @param activity
     */
    LiveData<Boolean> trialCombo(FragmentActivity activity);

    /**
     * 调起诱导弹窗
     * @param activity
     * @param descId      权益文案
     * @param displayType 展示类型
     */
    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int descId, int displayType);

}
