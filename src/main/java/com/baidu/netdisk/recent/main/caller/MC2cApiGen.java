/*
 * Declares one call that returns an ArrayList of Strings from the provider named in @Caller.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {

    public ArrayList<String> getAndResetC2cShareFileList();
}
