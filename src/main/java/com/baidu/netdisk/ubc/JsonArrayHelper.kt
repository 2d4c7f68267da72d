/*
 * Builds a JSONArray from a list: Gson serializes each element, and the joined text is parsed back
 * by JSONArray.
 */
package com.baidu.netdisk.ubc

import com.google.gson.Gson
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.fp.Either
import org.json.JSONArray

object JsonArrayHelper {
    /**
     * 将列表中的元素逐个用 Gson 序列化后转成 [JSONArray]
     */
    fun <T> toJsonArray(list: List<T>): JSONArray {

        val result: Either<Throwable, String> = try {
            // List.toString yields text like [{"a":1}, {"a":2}], which is array JSON when each
            // element is JSON.
            success(list.asSequence().map { e -> Gson().toJson(e) }.toList().toString())
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        val jsonString = result.successOrDefault("")

        return JSONArray(jsonString)
    }
}
