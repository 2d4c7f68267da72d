package com.baidu.netdisk.kernel.service;

import android.os.Parcelable;

/**
 * 观察者
 */
public interface INotifiable {
    /**
     * 提醒监听者产生改变
     */
    public void notify(Parcelable result);
}
