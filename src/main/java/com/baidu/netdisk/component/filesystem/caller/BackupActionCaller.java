/*
 * Asks a BAConstantApiGen, found through CommunicationManager's proxy, for the string from
 * getUpdateAppBackupReceiverAction, and returns null when no provider is available.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class  BackupActionCaller {
    // 获取更新app备份广播的action
    public static String getUpdateAppBackupReceiverAction() {
        String str = null;
        BAConstantApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BAConstantApiGen.class);
        // A null return here means no provider, or a null from the provider; it is never an empty
        // action produced by this class.
        if (provider == null) {
            return null;
        }
        str = provider.getUpdateAppBackupReceiverAction();
        return str;
    }
}
