/*
 * Gson model extending CloudImage with an integer album id deserialized from album_id.
 */
package com.baidu.netdisk.album.provider

import com.baidu.netdisk.cloudimage.io.model.CloudImage

import com.google.gson.annotations.SerializedName

class CloudImageAlbum : CloudImage() {
    @SerializedName("album_id")
    var albumId = 0
}
