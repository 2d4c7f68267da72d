/*
 * Listener for the bduss fetch flow: a start call, then success or failure each carrying a
 * JSONObject, then a finish call. UserInfoProvider imports a same-named type from the login
 * module, so its getOpenBduss does not accept this interface.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONObject;

@CallbackParam(value = "com.baidu.netdisk.account.external.OpenBdussCallback")
public interface OpenBdussCallback {
    /**
     * 获取bduss流程开始回调.
     */
    void openBdussLoadStart();

    /**
     * 获取bduss流程成功回调.
     * @param object 获取bduss返回的数据
     */
    void openBdussLoadSuccess(JSONObject object);

    /**
     * 获取bduss流程失败回调.
     * @param jsonObject 错误信息
     */
    void openBdussLoadFailure(JSONObject jsonObject);

    /**
     * 获取bduss流程结束回调.
     */
    void openBdussLoadFinish();
}
