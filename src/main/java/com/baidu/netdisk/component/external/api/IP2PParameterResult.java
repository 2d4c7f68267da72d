/*
 * Returns a parameter string with the type it was requested for; HelperApiGen.p2pGetParameter
 * takes this listener.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 用于回调的协议
 */
@CallbackParam("com.baidu.netdisk.main.external.IP2PParameterResult")
public interface IP2PParameterResult {
    void onGetParameter(int type, String param);
}
