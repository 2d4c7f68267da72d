/*
 * One config list entry carrying the raw home_album_card string.
 */
package com.baidu.netdisk.homepage.module

import com.google.gson.annotations.SerializedName

data class AlbumCardAreaNode(@SerializedName("home_album_card") val commonContent: String)
