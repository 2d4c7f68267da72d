/*
 * Builds Gson JsonObjects with a small DSL. createJsonObject or buildJson runs a block against a
 * JsonObjectScope, whose "key" - value operator passes each pair to addValue.
 */
@file:JvmName("JsonExtKt")

package com.baidu.netdisk.business.extension

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun JsonObject.addValue(key: String, o: Any?) {
    // Null values are skipped without notice, as are values of any type other than String, Number,
    // Boolean, Char or JsonArray. A nested JsonObject, for example, is not added.
    if (o == null) return
    if (o is String) {
        addProperty(key, o)
    } else if (o is Number) {
        addProperty(key, o)
    } else if (o is Boolean) {
        addProperty(key, o)
    } else if (o is Char) {
        addProperty(key, o)
    } else if (o is JsonArray) {
        add(key, o)
    }
}

inline fun JsonObject.buildJson(init: JsonObjectScope.() -> Unit): JsonObject {
    JsonObjectScope(this).init()
    // The receiver is changed in place and returned.
    return this
}

inline fun createJsonObject(init: JsonObjectScope.() -> Unit) =
    JsonObject().buildJson(init)
