/*
 * A callback interface, marked @CallbackParam with a class name given as a string, whose single
 * method receives a CloudFile.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.hybrid.provider.WPSSystemFileCallBack")
public interface WPSSystemFileCallBack {

    public abstract void handleFileOpen(CloudFile cloudFile);


}
