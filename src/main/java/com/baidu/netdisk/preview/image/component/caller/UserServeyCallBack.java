/*
 * A callback interface, marked @CallbackParam with a class name given as a string, whose single
 * method receives an int fileType.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.hybrid.provider.UserServeyCallBack")
public interface UserServeyCallBack {

    public abstract void detailPageState(int fileType);


}
