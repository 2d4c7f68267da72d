/*
 * Body of the config fetch response: errno, checked by GetCfgConfigParser, comes from
 * BaseResponse, and the "list" array becomes configs.
 */
package com.baidu.netdisk.config.io.response;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigsResponse extends BaseResponse {
    @SerializedName("list")
    public List<ConfigResponse> configs;

    @Override
    public String toString() {
        return "ConfigsResponse{" +
                "configs=" + configs +
                '}';
    }
}
