/*
 * Returns the String markers for where a document was opened from, so callers use the provider's
 * values instead of copying literals.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.document.provider.DocumentConstantApi")
public interface DocumentConstantApiGen {
    String getOpenFromLocal();
    String getOpenFromFriends();
    String getOpenFromLink();
    String getOpenFromHistory();
    String getOpenFromScan();
    String getOpenFromPMall();
    String getOpenFromNetdisk();

}
