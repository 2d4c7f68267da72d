/*
 * Turns an optional list of strings into the "other" object, pairing items with Astring to Dstring
 * by position.
 */
package com.baidu.netdisk.ubc.log.task

import com.torsavio.kotlin.extension.e
import org.json.JSONObject

/**
 *
 * "other": {
 * "Astring": "",
 * "Bstring": "",
 * "Cstring": "",
 * "Dstring": ""
 * }
 * 按顺序对应传入列表中的值
 *
 */
class OtherParams(private val listValue: List<String>?) {

    private val defaultKeys = listOf(DEFAULT_KEY_A, DEFAULT_KEY_B, DEFAULT_KEY_C, DEFAULT_KEY_D)

    fun toJSONObject(): JSONObject {

        return kotlin.runCatching {
            val json: JSONObject = JSONObject()

            if (!listValue.isNullOrEmpty()) {
                // Only as many keys as both lists allow are written: a list of 2 fills Astring and
                // Bstring, a list of 6 fills all four and drops the rest, and a null or empty list
                // gives {}.
                for (i in 0 until defaultKeys.size.coerceAtMost(listValue.size)) {
                    json.put(defaultKeys[i], listValue[i])
                }

            }
            return@runCatching json
        }.onFailure { it.e() }.getOrDefault(JSONObject())

    }

    companion object {

        private const val DEFAULT_KEY_A = "Astring"
        private const val DEFAULT_KEY_B = "Bstring"
        private const val DEFAULT_KEY_C = "Cstring"
        private const val DEFAULT_KEY_D = "Dstring"
    }

}
