/*
 * Supplies two Strings by method call through the class named in @Caller.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.conversation.provider.DCConstantApi")
public interface DCConstantApiGen {
    String getActionStart();

    String getFromLink();
}
