package com.baidu.netdisk.imprint.model

/**
 * @description:卡片创建类型
 */
enum class CardCreateType {
    /**
     * 运营卡片
     */
    OPERATION,

    /**
     * 备份拉动
     */
    BACKUP_GUIDE
}
