/*
 * Callback for a dialog's dismiss event, tied by name to the class in the @CallbackParam string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * Carries one int status as its only data.
 */
@CallbackParam("com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IDownloadDialogDismissCallBack {

    /**
     * 离线下载重试,传入上层dialog的dismiss事件
     *
     * @param requestCode status
     */
    void dialogDismissListener(int requestCode);
}
