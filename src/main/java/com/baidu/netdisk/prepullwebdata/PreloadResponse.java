/*
 * Gson model for a response with a URL and its preload items; fields stay null when their JSON
 * keys are missing.
 */
package com.baidu.netdisk.prepullwebdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreloadResponse {

    @SerializedName("url")
    public String url;

    @SerializedName("preload_list")
    public ArrayList<PreloadItem> preloadList;

}
