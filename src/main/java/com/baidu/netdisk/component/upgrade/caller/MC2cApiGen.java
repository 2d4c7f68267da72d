/*
 * Declares a single call, routed to the provider named in @Caller, that returns a list of file
 * strings and takes no arguments.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {

    ArrayList<String> getAndResetC2cShareFileList();
}
