/*
 * One-method callback handed a CloudFile; @CallbackParam names its counterpart class as a string.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.hybrid.provider.WPSSystemFileCallBack")
public interface WPSSystemFileCallBack {
    void handleFileOpen(CloudFile cloudFile);
}
