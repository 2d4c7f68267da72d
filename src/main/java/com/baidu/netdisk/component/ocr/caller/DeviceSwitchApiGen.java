/*
 * Declares a setter and a getter for the auto-fill password switch. Both report through a
 * ResultReceiver rather than a return value.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {

    /**
     * 设置自动填充开关
     *
     * @param isOpen 自动填充开关,否关闭,是打开
     */
    void setAutoFillPasswordSwitch(Context context, ResultReceiver receiver, boolean isOpen);
    /**
     * 获取自动填充开关
     */
    void getAutoFillPasswordSwitch(Context context, ResultReceiver receiver);
}
