/*
 * Thin facade over VipManager: each call builds a fresh VipManager on the application context from
 * AccountApplicationLike and delegates to the matching method, so this class keeps no state of its
 * own.
 */
package com.baidu.netdisk.account.provider;

import com.baidu.netdisk.application.AccountApplicationLike;
import com.baidu.netdisk.ui.vip.VipManager;

/**
 * 
 * VipStatus管理类，页面监听Vip状态变化时，获取服务器Vip状态时使用。
 * 
 */
public class VipStatusManager {

    public void addOnVipStatusChangeListener(
            OnVipStatusChangeListener onVipStatusChangeListener) {
        new VipManager(AccountApplicationLike.getContext())
                .addOnVipStatusChangeListener(onVipStatusChangeListener);
    }

    public void removeOnVipStatusChangeListener(
            OnVipStatusChangeListener onVipStatusChangeListener) {
        new VipManager(AccountApplicationLike.getContext())
                .removeOnVipStatusChangeListener(onVipStatusChangeListener);
    }

    // 负责获取网络请求
    public void syncStatus() {
        new VipManager(AccountApplicationLike.getContext()).syncStatus();
    }

    /**
     * The result comes straight from a new VipManager; this class adds no caching or checks of its
     * own.
     */
    public boolean needToSyncStatus() {
        return new VipManager(AccountApplicationLike.getContext()).needToSyncStatus();
    }
}
