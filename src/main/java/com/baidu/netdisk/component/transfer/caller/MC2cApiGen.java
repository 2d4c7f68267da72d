/*
 * Declares a single no-argument method returning an ArrayList of Strings for the class named in
 * @Caller.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MC2cApi
 */
@Caller(
    value = "com.baidu.netdisk.main.provider.MC2cApi"
)
public interface MC2cApiGen {

    public java.util.ArrayList<java.lang.String> getAndResetC2cShareFileList();

}
