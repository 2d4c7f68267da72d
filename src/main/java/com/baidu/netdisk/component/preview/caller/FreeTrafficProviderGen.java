package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IFreeTraffic;

/**
 * Same provider string as the ocr and transfer copies; keep them in step.
 */
@Caller("com.baidu.netdisk.main.provider.FreeTrafficProvider")
public interface FreeTrafficProviderGen {
    IFreeTraffic getFreeTraffic();
}
