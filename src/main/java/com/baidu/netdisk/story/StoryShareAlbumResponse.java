/*
 * Gson model of a share reply: share id, link and short URL as strings, premis as a boolean, and
 * ctime and expiredType as longs, each bound to the JSON key of the same name.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class StoryShareAlbumResponse extends BaseResponse {
    @SerializedName("request_id")
    public long requestid;
    @SerializedName("shareid")
    public String shareid;
    @SerializedName("premis")
    public boolean premis;
    @SerializedName("ctime")
    public long ctime;
    @SerializedName("link")
    public String link;
    @SerializedName("expiredType")
    public long expiredType;
    @SerializedName("shorturl")
    public String shorturl;
}
