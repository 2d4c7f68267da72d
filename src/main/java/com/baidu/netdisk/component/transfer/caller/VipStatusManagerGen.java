/*
 * Lets callers add and remove OnVipStatusChangeListener callbacks, check needToSyncStatus and
 * trigger syncStatus on the provider named in @Caller.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.account.provider.VipStatusManager")
public interface VipStatusManagerGen {
    void addOnVipStatusChangeListener(OnVipStatusChangeListener listener);

    void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener);

    boolean needToSyncStatus();

    void syncStatus();
}
