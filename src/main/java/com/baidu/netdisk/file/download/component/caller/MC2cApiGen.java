/*
 * Declares a single call on the class named in @Caller that takes no arguments and returns an
 * ArrayList of strings.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {
    ArrayList<String> getAndResetC2cShareFileList();
}
