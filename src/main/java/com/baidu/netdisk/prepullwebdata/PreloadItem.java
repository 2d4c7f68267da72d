/*
 * Gson model for one preload_list entry, pairing a preload id with its URL.
 */
package com.baidu.netdisk.prepullwebdata;

import com.google.gson.annotations.SerializedName;

public class PreloadItem {

    @SerializedName("preload_id")
    public String preloadId;

    @SerializedName("preload_url")
    public String url;
}
