package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * MMediaOldApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MMediaOldApi#notifyOldMediaChanged */
    void notifyOldMediaChanged();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MMediaOldApi#startOldMediaScan */
    void startOldMediaScan(Context context, boolean force, boolean quiet, ResultReceiver receiver);
}
