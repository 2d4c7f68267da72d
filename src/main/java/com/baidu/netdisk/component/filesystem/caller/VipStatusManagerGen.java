/*
 * Declares VIP status calls for the account provider named in @Caller: checking whether sync is
 * needed, syncing, and adding or removing change listeners.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 账号会员模块相关接口
 */
@Caller(value = "com.baidu.netdisk.account.provider.VipStatusManager")
public interface VipStatusManagerGen {

    /**
     * 是否需要同步状态
     *
     * @return true：需要
     */
    boolean needToSyncStatus();

    /**
     * 拉取vip信息
     */
    void syncStatus();

    void addOnVipStatusChangeListener(OnVipStatusChangeListener listener);

    void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener);
}
