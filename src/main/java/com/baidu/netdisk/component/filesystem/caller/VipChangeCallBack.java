/*
 * Callback whose single notify method receives VIP information as a Parcelable.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.os.Parcelable;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.VipChangeCallBack")
public interface VipChangeCallBack {

    void notify(Parcelable vipInfo);
}
