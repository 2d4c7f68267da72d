/*
 * Declares a single call on the provider named in the annotation string that returns a list of
 * strings.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {
    java.util.ArrayList<java.lang.String> getAndResetC2cShareFileList();
}
