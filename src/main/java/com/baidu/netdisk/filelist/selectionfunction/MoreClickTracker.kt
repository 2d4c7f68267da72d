/*
 * Counts taps on the "more" button within a sliding half-hour window and reports when there are
 * enough to suggest the edit bottom bar. Each record or query first drops timestamps older than
 * the window. Both methods read flags from AppConfig4, and they check different keys.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.config.AppConfig4

class MoreClickTracker {
    // 时间窗口 (半小时 = 30 * 60 * 1000 毫秒s)
    private val timeWindowMillis = 30 * 60 * 1000L

    // 触发次数阈值
    private val maxClickCount = 5

    // 存储点击时间戳的队列
    private var clickTimes = mutableListOf<Long>()

    /** 记录一次"更多"按钮点击 */
    fun recordMoreClickTime() {
        val config = AppConfig4.getInstance()
        val hasShowBarDual = config.getBoolean("key_file_list_suggest_edit_bottom_bar_dual", false)
        // Once the suggestion flag is set, the history is emptied and no tap is stored.
        if(hasShowBarDual){
            clickTimes.clear()
            return
        }
        val now = System.currentTimeMillis()
        // Pruning before the add keeps the list bounded by the window.
        removeOverTime(now)
        clickTimes.add(now)
    }

    /** 删除队列中超出时间窗口的记录 */
    private fun removeOverTime(now: Long) {
        // 使用 iterator 安全删除元素
        val iterator = clickTimes.iterator()
        while (iterator.hasNext()) {
            val time = iterator.next()
            // The comparison is strict, so a tap exactly 30 minutes old is still counted.
            if (now - time > timeWindowMillis) {
                iterator.remove()
            }
        }
    }

    /** 是否应该提示用户切换模式 */
    fun shouldSuggestEditBar(): Boolean {
        val config = AppConfig4.getInstance()

        // Only the presence of this key matters here, not its value.
        val hasShowBarDual = config.has("key_file_list_edit_bottom_bar_dual")
        if(hasShowBarDual || config.getBoolean("key_file_list_suggest_edit_bottom_bar_dual",false)){
            return false
        }
        val now = System.currentTimeMillis()
        removeOverTime(now)
        // Five taps within 30 minutes give true. If the first tap is 31 minutes old, four remain
        // and the result is false.
        return clickTimes.size >= maxClickCount
    }
}
