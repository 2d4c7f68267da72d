/*
 * Gson helpers for parsing with a reified type and for capturing a full generic Type.
 */
package com.baidu.netdisk.business.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> Gson.fromJson(json: String?): T? {
    // Null or empty JSON returns null without calling Gson. T::class.java drops type arguments, so
    // generic targets need typeToken.
    return if (json.isNullOrEmpty()) null else this.fromJson(json, T::class.java)
}

inline fun <reified T> typeToken(): Type {
    // The anonymous TypeToken subclass keeps T together with its type arguments.
    return object : TypeToken<T>() {}.type
}
