/*
 * A callback that receives one int result, used by CloudP2pDbApiGen.isDirecctoryShared.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pDbCallBack")
public interface CloudP2pDbCallBack {
    void onResult(int result);
}
