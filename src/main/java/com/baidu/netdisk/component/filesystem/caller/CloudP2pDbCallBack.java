/*
 * Callback type with a single onResult method receiving an int. @CallbackParam ties it to the
 * class name it carries.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@CallbackParam("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pDbCallBack")
public interface CloudP2pDbCallBack {

    void onResult(int result);
}
