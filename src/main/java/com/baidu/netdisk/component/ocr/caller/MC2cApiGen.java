/*
 * Declares a single provider call that returns an ArrayList of share file strings.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {
    public ArrayList<String> getAndResetC2cShareFileList();

}
