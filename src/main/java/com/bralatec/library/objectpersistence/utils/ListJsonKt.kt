/*
 * Serialises each element with JsonTools.toJson into a new ArrayList, keeping list order.
 */
package com.bralatec.library.objectpersistence.utils

/**
 * List映射[JsonTools.toJson]
 */

fun <T> List<T>.mapToJsonList(): ArrayList<String> {
    val arrayList = ArrayList<String>()
    forEach {
        arrayList.add(JsonTools.toJson(it))
    }
    return arrayList
}
