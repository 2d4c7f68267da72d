/*
 * Holds statistics event names and ids, and builds the ext JSON that carries a file name and an
 * offline flag. buildExtJsonFromSource chooses the name and online state, then hands them to
 * buildExtJson.
 */
@file:JvmName("VideoStatsUtil")

package com.baidu.netdisk.video.stats

import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo
import com.baidu.netdisk.preview.video.source.IVideoSource
import com.torsavio.kotlin.extension.expect
import org.json.JSONObject

const val CLICK = "clk"
const val DISPLAY = "display"
const val VIDEO_PAGE = "video_page"
const val PICINPIC_PAGE = "picinpic_page"
const val VIDEO = "video"
const val NETDISK = "netdisk"
const val VIDEO_PLAY_PAGE = "video_play_page"
const val VIDEOPLAYER = "videoplayer"
const val ID_1462 = "1462"
const val PROGRESS_PAGE = "progress_page"
const val ID_2386 = "2386"
const val ID_3788 = "3788"
const val ID_3806 = "3806"
const val ID_3814 = "3814"
const val ID_3792 = "3792"

private const val FIELD_FILENAME = "filename"
private const val FIELD_OFFLINE = "offline"

fun buildExtJson(fileName: String, isOnline: Boolean): JSONObject {
    val json = JSONObject()
    expect {
        json.put(FIELD_FILENAME, fileName)
        // The flag is stored inverted, so online playback writes offline=false.
        json.put(FIELD_OFFLINE, !isOnline)
    }
    Logger2.d("xxxxxx", "ext json:" + json)
    return json
}

fun buildExtJsonFromSource(info: FinalVideoPlayInfo?, source: IVideoSource?): JSONObject {
    // A non-empty title from the play info wins. Otherwise the source title is used, or "" if
    // neither has a title. When info is null, online defaults to true.
    if (info != null && !info.title.isNullOrEmpty()) {
        return buildExtJson(info.title!!, info.isOnline)
    }
    return buildExtJson(
        source?.takeIf { it.title.isNullOrEmpty().not() }?.title ?: "", info?.isOnline ?: true
    )
}
