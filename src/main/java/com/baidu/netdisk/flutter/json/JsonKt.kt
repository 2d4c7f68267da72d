/*
 * Converts org.json trees into plain Kotlin collections. toMap and toList call each other
 * recursively, so nested objects become maps and nested arrays become lists at every depth. Other
 * values, including the JSONObject.NULL sentinel, are stored unchanged.
 */
package com.baidu.netdisk.flutter.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONObject.toMap(): Map<String, Any> {
    // mutableMapOf gives a LinkedHashMap, so entries keep the order in which keys() yields them.
    val map = mutableMapOf<String, Any>()
    val keysItr: Iterator<String> = this.keys()
    while (keysItr.hasNext()) {
        val key: String = keysItr.next()
        var value = this[key] ?: continue
        if (value is JSONObject) {
            value = value.toMap()
        } else if (value is JSONArray) {
            value = value.toList()
        } else if (value is Boolean) {
            // Booleans are stored as the shared Boolean.TRUE or Boolean.FALSE instances rather
            // than the value that was read.
            map[key] = if (value) java.lang.Boolean.TRUE else java.lang.Boolean.FALSE
            continue
        }
        map[key] = value
    }
    return map
}

@Throws(JSONException::class)
fun JSONArray.toList(): MutableList<Any> {
    val list = mutableListOf<Any>()
    if (this.length() == 0) return list
    for (i in 0 until this.length()) {
        var value = this[i] ?: continue
        if (value is JSONObject) {
            value = value.toMap()
            list.add(value)
        } else if (value is JSONArray) {
            value = value.toList()
            list.add(value)
        } else {
            list.add(value)
        }
    }
    return list
}
