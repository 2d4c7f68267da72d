/*
 * Receives the progress of an open-bduss request: a start notice, a JSON response or a JSON error,
 * and a finish notice.
 */
package com.baidu.netdisk.account.external;

import org.json.JSONObject;

public interface OpenBdussCallback {

    /**
     * 开始加载
     */
    void openBdussLoadStart();

    /**
     * 加载成功
     */
    void openBdussLoadSuccess(JSONObject openBdussResponse);

    /**
     * 加载失败
     */
    void openBdussLoadFailure(JSONObject error);

    /**
     * 加载完成
     */
    void openBdussLoadFinish();
}
