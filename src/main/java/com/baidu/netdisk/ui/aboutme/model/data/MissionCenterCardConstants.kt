/*
 * Holds the single key string that identifies the mission center card.
 */
package com.baidu.netdisk.ui.aboutme.model.data

object MissionCenterCardConstants {
    /**
     * 任务中心卡片的 key
     */
    const val MISSION_CENTER_CARD_KEY = "mission_center_card"
}
