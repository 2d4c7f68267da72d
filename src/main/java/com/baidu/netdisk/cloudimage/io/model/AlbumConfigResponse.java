/*
 * Gson model for the album configuration reply; each field is read from the JSON key named in its
 * annotation, on top of the fields shared through BaseResponse.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class AlbumConfigResponse extends BaseResponse {
    @SerializedName("isShowLifeVideo")
    public boolean isShowLifeVideo;
    @SerializedName("lifeVideoTime")
    public long lifeVideoTime;
    @SerializedName("showVideo")
    public boolean showVideo;
    @SerializedName("newversion")
    public boolean newVersion;
    @SerializedName("potentialUser")
    public boolean isPotentialUser;
    /**
     * Read as an int from the reply, not a boolean, so callers compare its value themselves.
     */
    @SerializedName("advancedfuncstatus")
    public int isClassificationOpen;
}
