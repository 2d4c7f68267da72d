package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONObject;

/***
 * Open bduss 获取回调
 *
 */
@CallbackParam("com.baidu.netdisk.account.external.OpenBdussCallback")
public interface OpenBdussCallback {
    /**
     * 获取到 openBduss
     * @param bdussParam
     *      openbduss 数据
     */
    void openBdussLoadSuccess(JSONObject bdussParam);

    /**
     * 获取 openBduss 失败
     * @param errorParam
     */
    void openBdussLoadFailure(JSONObject errorParam);

    /**
     * 获取 openBduss 开始
     */
    void openBdussLoadStart();

    /**
     * 获取 openBduss 完成
     */
    void openBdussLoadFinish();
}
