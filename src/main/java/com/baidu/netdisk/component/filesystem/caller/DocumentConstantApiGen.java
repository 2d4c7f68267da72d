/*
 * Declares seven no-argument getters. Each returns a String naming where a document was opened
 * from, such as local, scan, netdisk, link, friends or history.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.component.document.provider.DocumentConstantApi")
public interface DocumentConstantApiGen {

    String getOpenFromLocal();

    String getOpenFromScan();

    String getOpenFromNetdisk();

    String getOpenFromLink();

    String getOpenFromPMall();

    String getOpenFromFriends();

    String getOpenFromHistory();
}
