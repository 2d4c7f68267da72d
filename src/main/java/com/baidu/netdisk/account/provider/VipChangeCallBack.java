/*
 * Callback contract that receives a Parcelable payload through notify.
 */
package com.baidu.netdisk.account.provider;

import android.os.Parcelable;

public interface VipChangeCallBack {

    public void notify(Parcelable parcelable);
}
