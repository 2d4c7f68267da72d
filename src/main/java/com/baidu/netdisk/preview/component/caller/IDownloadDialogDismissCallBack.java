/*
 * Callback with one method that receives an int result code. The annotation names the external
 * type it stands for.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IDownloadDialogDismissCallBack {

    void dialogDismissListener(int mResultCode);

}
