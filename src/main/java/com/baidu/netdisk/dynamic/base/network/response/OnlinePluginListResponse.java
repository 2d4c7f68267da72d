package com.baidu.netdisk.dynamic.base.network.response;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's plugin list, as OnlinePluginListParser reads it.
 */
public class OnlinePluginListResponse extends BaseResponse {

    @SerializedName("plugins")
    public ArrayList<DynamicPlugin> plugins;
}
