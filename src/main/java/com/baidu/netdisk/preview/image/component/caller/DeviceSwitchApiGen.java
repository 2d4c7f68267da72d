/*
 * Declares setting and reading the auto-fill password switch. Both methods return nothing and hand
 * results to the given ResultReceiver.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {

    /**
     * 设置自动填充密码开关
     */
    void setAutoFillPasswordSwitch(Context applicationContext, ResultReceiver receiver, boolean param);

    /**
     * 获取自动填充密码开关状态
     */
    void getAutoFillPasswordSwitch(Context applicationContext, ResultReceiver receiver);
}
