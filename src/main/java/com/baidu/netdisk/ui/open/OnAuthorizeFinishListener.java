package com.baidu.netdisk.ui.open;

import com.baidu.netdisk.base.storage.config.QuickSettingConfig;

/**
 * Callback for the end of the quick-upload authorization.
 */
public interface OnAuthorizeFinishListener {
    /** 获取快速上传配置结束
     * @param isNewCreated 是否新创建所有文件夹
     * @param setting  快速上传配置*/
    void onAuthorized(boolean isNewCreated, QuickSettingConfig setting);
    /*授权失败*/
    void onFailed();
}
