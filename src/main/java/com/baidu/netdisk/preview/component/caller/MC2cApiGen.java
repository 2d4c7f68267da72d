/*
 * Declares one call that returns the C2C share file list as an ArrayList of strings.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {

    ArrayList<String> getAndResetC2cShareFileList();

}
