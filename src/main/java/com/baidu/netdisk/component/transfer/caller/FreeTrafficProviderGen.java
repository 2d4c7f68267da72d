/*
 * Hands back an IFreeTraffic instance from the provider named by the @Caller class string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IFreeTraffic;

@Caller("com.baidu.netdisk.main.provider.FreeTrafficProvider")
public interface FreeTrafficProviderGen {
    IFreeTraffic getFreeTraffic();
}
