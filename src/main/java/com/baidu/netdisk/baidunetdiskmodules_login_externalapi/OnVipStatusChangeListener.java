/*
 * Listener registered through VipStatusManagerApi that receives the new level on a change, or a
 * retry flag plus an error code when sync fails.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.OnVipStatusChangeListener")
public interface OnVipStatusChangeListener {

    /**
     * 同步失败是否能重试
     * @param retry
     * @param code
     */
    void onSyncError(boolean retry, int code);

    /**
     * vip状态变更
     * @param level
     */
    void onChange(int level);
}
