/*
 * Exposes seven String getters through the @Caller-bound provider, one for each open source, such
 * as netdisk, link, scan or history.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.document.provider.DocumentConstantApi")
public interface DocumentConstantApiGen {
    String getOpenFromNetdisk();
    String getOpenFromFriends();
    String getOpenFromLink();
    String getOpenFromScan();
    String getOpenFromLocal();
    String getOpenFromPMall();
    String getOpenFromHistory();
}
