/*
 * Declares one call that returns the IFreeTraffic instance from the provider named in @Caller.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IFreeTraffic;

@Caller(value = "com.baidu.netdisk.main.provider.FreeTrafficProvider")
public interface FreeTrafficProviderGen {

    IFreeTraffic getFreeTraffic();
}
