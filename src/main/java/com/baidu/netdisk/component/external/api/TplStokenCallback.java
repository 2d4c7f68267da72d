/*
 * Returns an stoken or an error message; UserInfoProvider uses a same-named type from another
 * package.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.account.external.TplStokenCallback")
public interface TplStokenCallback {
    void onSuccess(String stoken);
    void onFailure(String errMsg);
}
