package com.baidu.netdisk.imprint.model

/**
 * @description:卡片类型
 */
enum class ImprintCardType {
    /**
     * 故事
     */
    STORY,

    /**
     * 人物
     */
    PEOPLE,

    /**
     * 地点
     */
    LOCATION,

    /**
     * 物品
     */
    THING,

    /**
     * 运营
     */
    OPERATION,

    /**
     * 备份引导
     */
    BACKUP_GUIDE,

    /**
     * 回忆日历
     */
    TYPE_CALENDAR,

    /**
     * 智能合成
     */
    TYPE_SMART_MAKE,

    /**
     * Fallback value for a card type that matches none of the named ones.
     */
    UNKNOW
}
