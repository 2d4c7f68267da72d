/*
 * Holds the event name strings reported to statistics, each commented with the user action that
 * triggers it. Each value is the exact string sent, so changing a value changes the event that is
 * reported, while renaming a constant does not.
 */
package com.baidu.netdisk.ubc

/**
 * 上报的事件名列表
 */
object UbcEventNames {

    /**
     * 附近语音发送位置选择内容分布
     */
    const val LIST_LOCATION_DIS = "ListLocationDis"
    /**
     * 附近语音发送位置点击
     */
    const val LIST_LOCATION_CLK = "ListLocationClk"
    /**
     * 位置点击
     */
    const val PLAY_LOCATION_CLK = "PlayLocationClk"
    const val DELETE_AUDIO = "DeleteAudio"
    /**
     * 下载的语音发送点击
     */
    const val FROM_DOWN_SUM = "FromDownSum"
    /**
     * 链接的语音发送点击
     */
    const val FROM_LINK_SUM = "FromLinkSum"
    /**
     * 群的发送点击
     */
    const val FROM_GROUP_SUM = "FromGroupSum"
    /**
     * 其它录制的发送点击
     */
    const val FROM_OTHERS_SUM = "FromOthersSum"

    /**
     * 用户扫码认证成功
     */
    const val SCAN_TV_SUCCEED = "scan_tv_succeed"
}
