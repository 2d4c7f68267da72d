/*
 * Gson model of one story's cover after files are deleted: sid, cover URL, cover fsid and cover
 * path, all kept as strings; DeleteAlbumFileJob copies each into the arrays for updateStoryCovers.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class NewAlbumFileResponse extends BaseResponse {
    @SerializedName("sid")
    public String sid;

    @SerializedName("cover_url")
    public String coverUrl;

    @SerializedName("cover_fsid")
    public String coverFsid;

    @SerializedName("cover_path")
    public String coverPath;
}
