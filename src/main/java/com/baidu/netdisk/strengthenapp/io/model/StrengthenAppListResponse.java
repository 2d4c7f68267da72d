/*
 * Gson target for the app-list endpoint: errno from BaseResponse, plus an array of
 * StrengthenAppInfo read from the "list" key.
 */
package com.baidu.netdisk.strengthenapp.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Arrays;

public class StrengthenAppListResponse extends BaseResponse {
    private static final String TAG = "StrengthenAppListResponse";

    public StrengthenAppInfo[] list;

    @Override
    public String toString() {
        return "StrengthenAppListResponse [list=" + Arrays.toString(list) + "]";
    }
}
