/*
 * Callback that receives a success flag and a JSON object once a share finishes.
 */
package com.baidu.netdisk.ui.share;

import org.json.JSONObject;

public interface IShareResult {

    void onShareResult(boolean success, JSONObject data);
}
