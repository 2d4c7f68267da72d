/*
 * Interface whose @Caller annotation names a provider class; its single method returns an
 * IFreeTraffic.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IFreeTraffic;

@Caller("com.baidu.netdisk.main.provider.FreeTrafficProvider")
public interface FreeTrafficProviderGen {
    IFreeTraffic getFreeTraffic();
}
