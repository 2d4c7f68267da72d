/*
 * Serializable feedback option holding a type, a title resource and a selection flag.
 */
package com.baidu.netdisk.video.ui.preview.video

import java.io.Serializable

class VideoFeedBackItemInfo( val type : Int,  val titleRes : Int) : Serializable{
    var isSelected : Boolean = false
}
