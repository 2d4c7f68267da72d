/*
 * Generic callback handing back one value of type T; nothing is returned.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.component.conversation.external.VoidCallback")
public interface VoidCallback<T> {
    void onCall(T code);
}
