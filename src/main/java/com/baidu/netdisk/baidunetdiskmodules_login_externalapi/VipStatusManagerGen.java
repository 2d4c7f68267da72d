/*
 * Declares the VIP status operations that VipStatusManagerApi forwards to: listener add and
 * remove, a one-off status sync and a check of whether a sync is needed.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.account.provider.VipStatusManager")
public interface VipStatusManagerGen {
    void addOnVipStatusChangeListener(OnVipStatusChangeListener listener);

    void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener);

    /*
     * 单个接口调用，不推荐
     */
    void syncStatus();

    /**
     * 检查是否需要同步，不推荐
     * @return
     */
    boolean needToSyncStatus();
}
