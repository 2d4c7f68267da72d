package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * com.baidu.netdisk.account.external.TplStokenCallback
 */
@CallbackParam("com.baidu.netdisk.account.external.TplStokenCallback")
public interface TplStokenCallback {

    /**
     *  对应 {@link TplStokenCallback#onSuccess(String)}
     *
     * @param tplStoken
     */
    void onSuccess(String tplStoken);

    /**
     *  对应 {@link TplStokenCallback#onFailure(String)}
     *
     * @param tplStoken
     */
    void onFailure(String tplStoken);


}
