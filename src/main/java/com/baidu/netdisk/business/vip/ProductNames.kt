/*
 * Returns fixed package key strings for the super member, work card and audio-visual card
 * products.
 */
package com.baidu.netdisk.business.vip

// 获取套餐名
fun getSvipKey(): String {
    return "svip"
}

fun getWorkCardKey(): String {
    return "privilegecard_work"
}

fun getAudioVisualCardKey(): String {
    return "privilegecard_audio_visual"
}
