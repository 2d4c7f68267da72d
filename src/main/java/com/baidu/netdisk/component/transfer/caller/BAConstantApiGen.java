/*
 * Exposes one String, the action for the app-backup receiver update, which is read at run time
 * from the named provider.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.appbackup.component.provider.BAConstantApi")
public interface BAConstantApiGen {
    String getUpdateAppBackupReceiverAction();

}
