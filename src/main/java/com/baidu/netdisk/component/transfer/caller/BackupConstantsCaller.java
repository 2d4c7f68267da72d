/*
 * Reads one action string from a BAConstantApiGen provider, looked up on each call.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BackupConstantsCaller {

    public static String getUpdateAppBackupReceiverAction() {
        BAConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BAConstantApiGen.class);
        if (proxy != null) {
            return proxy.getUpdateAppBackupReceiverAction();
        }

        // Null means no provider, so callers must check before using it as an action.
        return null;
    }
}
