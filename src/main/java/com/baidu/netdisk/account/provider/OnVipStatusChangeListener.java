package com.baidu.netdisk.account.provider;

/**
 * Listener to listen the vip status change.
 */
public interface OnVipStatusChangeListener {
    /**
     * 当Vip状态发生改变时或主动查詢Vip状态后会回调此方法
     */
    void onChange(int netDiskVipFlag);

    /**
     * 当主动查询Vip状态时出错时回调。
     * 
     * @param paramShowErrorMsg
     *            if a errorMsg need to show to user.
     * @param paramErrorMsg
     *            the error to show.
     */
    void onSyncError(boolean paramShowErrorMsg, int paramErrorMsg);
}
