/*
 * Supplies seven label Strings by method call through the class named in @Caller; they are
 * run-time values, so they cannot be switch case labels.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.document.provider.DocumentConstantApi")
public interface DocumentConstantApiGen {
    String getOpenFromFriends();

    String getOpenFromHistory();

    String getOpenFromLink();

    String getOpenFromLocal();

    String getOpenFromNetdisk();

    String getOpenFromPMall();

    String getOpenFromScan();
}
