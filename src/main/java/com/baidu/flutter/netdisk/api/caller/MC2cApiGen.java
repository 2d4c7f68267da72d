/*
 * Declares, under a @Caller string naming a provider, one call that takes no arguments and returns
 * an ArrayList of Strings.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {
    ArrayList<String> getAndResetC2cShareFileList();
}
