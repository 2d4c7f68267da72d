package com.baidu.netdisk.common.db.base

import org.json.JSONObject

/**
 * 提供日志打印相关接口
 *
 */
interface CommonDBStatistics {

    /**
     * Only value and extJson may be null; every other field must be given.
     */
    fun onEventStatistics(
            eventId: String, from: String,
            type: String, page: String, value: String?, source: String, extJson: JSONObject?
    )

    /**
     * 统计使用记录
     *
     * @param page     页面
     */
    fun recordPage(page: String)

    /**
     * 统计事件次数
     *
     * @param eventName 事件名
     * @param ext       扩展参数
     */
    fun recordCount(eventName: String, ext: Int)

    /**
     * 统计事件
     *
     * @param event 事件名
     * @param ext   扩展参数
     */
    fun recordEvent(event: String, vararg ext: String)

    /**
     * 统计事件
     *
     * @param event 事件名
     * @param flag  标记位
     * @param ext   扩展参数
     */
    fun recordEventWithFlag(event: String, flag: Boolean, vararg ext: String)

    /**
     * The other names callers record events under: each one records the event with its fields.
     */
    fun record(event: String, vararg ext: String) = recordEvent(event, *ext)

    fun report(event: String, vararg ext: String) = recordEvent(event, *ext)

    fun reportEvent(event: String, vararg ext: String) = recordEvent(event, *ext)

    fun reportError(event: String, vararg ext: String) = recordEvent(event, *ext)

    fun logEvent(event: String, vararg ext: String) = recordEvent(event, *ext)

    fun addCount(eventName: String, count: Int) = recordCount(eventName, count)

    fun incrementCount(eventName: String) = recordCount(eventName, 1)
}
