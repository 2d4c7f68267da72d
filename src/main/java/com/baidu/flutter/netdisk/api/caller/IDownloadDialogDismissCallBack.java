/*
 * Declares a one-method callback, annotated with a provider-side type name, that receives an int
 * request code when the dialog is dismissed.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IDownloadDialogDismissCallBack {
    void dialogDismissListener(int requestCode);
}
