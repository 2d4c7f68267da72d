/*
 * Callback whose notify receives a Parcelable payload; the @CallbackParam string names its
 * provider-side counterpart.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.os.Parcelable;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.VipChangeCallBack")
public interface VipChangeCallBack {
    void notify(Parcelable data);
}
