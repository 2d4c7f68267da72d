package com.torsavio.kotlin.extension

import android.content.ContentValues
import com.torsavio.kotlin.database.Column

/**
 * Fills ContentValues with the "column - value" syntax; a null value stores NULL.
 */
class ContentValuesScope(private val values: ContentValues) {

    @JvmName("put")
    infix operator fun String.minus(value: Any?) = minus(this, value)

    infix operator fun Column.minus(value: Any?) = minus(toString(), value)

    @JvmName("putColumn")
    fun minus(key: Column, value: Any?) = minus(key.toString(), value)

    fun minus(key: String, value: Any?) {
        when (value) {
            null -> values.putNull(key)
            is String -> values.put(key, value)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Boolean -> values.put(key, value)
            is Float -> values.put(key, value)
            is Double -> values.put(key, value)
            is Short -> values.put(key, value)
            is Byte -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            else -> values.put(key, value.toString())
        }
    }

    fun putAll(other: ContentValues) = values.putAll(other)
}

fun ContentValues(init: ContentValuesScope.() -> Unit): ContentValues = ContentValues().invoke(init)

operator fun ContentValues.invoke(init: ContentValuesScope.() -> Unit): ContentValues =
    apply { ContentValuesScope(this).init() }
