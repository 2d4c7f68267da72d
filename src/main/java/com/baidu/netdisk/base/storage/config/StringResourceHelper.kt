package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kernel.BaseApplication

/**
 * 字符串资源辅助类
 * 提供获取字符串资源的统一接口
 */
object StringResourceHelper {

    /**
     * This is 2 × 1024 × 1024, the same value as the TransferSpeedConfig default.
     */
    private const val DEFAULT_SPEED_THRESHOLD = 2097152L // 2MB/s

    /**
     * 获取字符串资源
     * @param stringId 字符串资源ID
     * @return 字符串内容
     */
    fun loadString(stringId: Int): String {
        return getString(stringId)
    }

    /**
     * 获取字符串资源（内部实现）
     * @param stringId 字符串资源ID
     * @return 字符串内容
     */
    private fun getString(stringId: Int): String {
        // This requires BaseApplication to be initialized. An unknown id makes getString throw.
        val context = BaseApplication.getInstance()
        return context.resources.getString(stringId)
    }
}
