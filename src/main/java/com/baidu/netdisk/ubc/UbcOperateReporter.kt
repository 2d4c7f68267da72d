/*
 * Reports an operation's outcome to UBC statistics. Each report wraps the operation name, codes,
 * error message, account level and optional tags in a MonitorLogEntry, converts it to JSON and
 * submits it under category 3322 with action retrieve_log. The helper methods build a tag list
 * from pairs or a content object.
 */
package com.baidu.netdisk.ubc

import com.baidu.netdisk.preview.component.account.getAccountLevel
import com.baidu.netdisk.ubc.log.task.MonitorLogEntry
import org.json.JSONObject

class UbcOperateReporter(private val operate: String) {
    /**
     * [code] 日志事件码 code
     * [errMsg] 用户操作错误信息
     */
    fun reportLog(code: Int, subCode: Int, errMsg: String) {
        // Same as reportLogWithTags with no tags, since the list is left null.
        reportLogWithTags(code, subCode, errMsg)
    }

    fun reportLogWithTags(code: Int, subCode: Int, errMsg: String, list: List<String>? = null) {
        val task = MonitorLogEntry(
                "108000",
                operate,
                code,
                subCode,
                errMsg,
                getAccountLevel(),
                null,
                list
        )

        val jsonObject = task.toJSONObject()

        val category = "3322"

        val action = "retrieve_log"

        UBCStatistics.onEventStatistics(
                category,
                action,
                "",
                "",
                "",
                "",
                jsonObject
        )
    }

    /**
     * Keeps only the second value of each pair, in argument order; ("a" to "1", "b" to "2") gives
     * ["1", "2"].
     */
    fun extractSecondValues(vararg other: Pair<String, String>): List<String> {
        return other.asSequence().map { it.second }.toList()
    }

    fun toContentJson(other: String): JSONObject {
        val contentJsonObject = JSONObject()
        contentJsonObject.put("content", other)

        return contentJsonObject
    }
}
