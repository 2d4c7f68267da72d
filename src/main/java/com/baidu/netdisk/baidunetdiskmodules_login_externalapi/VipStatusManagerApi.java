/*
 * Static facade that creates a VipStatusManagerGen through CommunicationManager's proxy on each
 * call and forwards listener registration, removal and status sync to it. Without an
 * implementation, the void calls do nothing and needToSyncStatus returns false.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class VipStatusManagerApi {


    public static void addOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        VipStatusManagerGen vipStatusManager = CommunicationManager.getInstance().getProxy().create(VipStatusManagerGen.class);
        if (vipStatusManager != null) {
            vipStatusManager.addOnVipStatusChangeListener(listener);
        }
    }


    public static void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        VipStatusManagerGen vipStatusManager = CommunicationManager.getInstance().getProxy().create(VipStatusManagerGen.class);
        if (vipStatusManager != null) {
            vipStatusManager.removeOnVipStatusChangeListener(listener);
        }
    }


    /**
     * VipStatusManagerGen marks this single call as not recommended, and the call is dropped
     * without an implementation.
     */
    public static void syncStatus() {
        VipStatusManagerGen vipStatusManager = CommunicationManager.getInstance().getProxy().create(VipStatusManagerGen.class);
        if (vipStatusManager != null) {
            vipStatusManager.syncStatus();
        }
    }


    public static boolean needToSyncStatus() {
        VipStatusManagerGen vipStatusManager = CommunicationManager.getInstance().getProxy().create(VipStatusManagerGen.class);
        if (vipStatusManager != null) {
            return vipStatusManager.needToSyncStatus();
        }
        // false also covers the case of no implementation, so it does not prove that no sync is
        // needed.
        return false;
    }
}
