/*
 * Single call that returns an IFreeTraffic instance from the provider class named in @Caller.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IFreeTraffic;

@Caller("com.baidu.netdisk.main.provider.FreeTrafficProvider")
public interface FreeTrafficProviderGen {
    IFreeTraffic getFreeTraffic();
}
