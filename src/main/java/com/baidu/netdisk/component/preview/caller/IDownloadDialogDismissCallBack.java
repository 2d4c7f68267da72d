/*
 * Callback shape named by string in the annotation, with one method that receives an int type when
 * a dialog is dismissed.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IDownloadDialogDismissCallBack {
    void dialogDismissListener(int type);
}
