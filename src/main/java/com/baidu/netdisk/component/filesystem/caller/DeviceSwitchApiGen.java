/*
 * Declares a setter and a getter for an autofill password switch. Neither returns a value, so any
 * result has to travel back through the ResultReceiver passed in.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {

    void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean isAutofillPasswordEnabled);

    void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver);
}
