/*
 * Boolean share outcome, used by both share dialogs in HelperApiGen.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.external.IShareResult")
public interface IShareResult {
    void shareResult(boolean result);
}
