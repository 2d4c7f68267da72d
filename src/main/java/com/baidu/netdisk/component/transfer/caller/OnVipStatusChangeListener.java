/*
 * Callback that callers implement and register through VipStatusManagerGen, receiving status
 * changes and sync errors.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.OnVipStatusChangeListener")
public interface OnVipStatusChangeListener {
    void onChange(int status);

    void onSyncError(boolean flag, int errorCode);
}
