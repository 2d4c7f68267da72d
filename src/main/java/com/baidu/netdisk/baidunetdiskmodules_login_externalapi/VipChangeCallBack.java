/*
 * Receives VIP changes as a Parcelable through LoginCaller.addVipChangeCallback, so implementers
 * check the runtime class before casting the result.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import android.os.Parcelable;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.VipChangeCallBack")
public interface VipChangeCallBack {

    /**
     * 通知变更,目前为VipInfoCache,查阅数据请保持与cache定义对齐
     * Class klass = collect.getClass(); 可通过该种方式判断数据类型为具体哪一个类
     * @param result
     */
    void notify(Parcelable result);
}
