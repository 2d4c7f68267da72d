/*
 * Declares a URL test and a launch call, both taking the URL as a String.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.swan.extener.provider.SwanCommonApi")
public interface SwanCommonApiGen {

    boolean isSwanAppUrl(String url);

    void launch(String url);
}
