/*
 * Supplies two String constants, a source marker and a start action, read at run time from the
 * named provider.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.conversation.provider.DCConstantApi")
public interface DCConstantApiGen {
    String getFromLink();
    String getActionStart();

}
