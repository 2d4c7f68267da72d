/*
 * Reads typed column values from an Android Cursor by column name, in two families. The OrNull
 * readers look up the index, fetch the cell as text and parse it inside getOrNull. A missing
 * column, an empty or null cell, or a parse exception all end as null there, and the OrDefault
 * readers put a fallback over that null. The OrThrow readers instead require the column to exist
 * and read it with the cursor's typed getter. toCollection drains a cursor into a collection and
 * closes it.
 */
package com.baidu.netdisk.timeline.util

import android.database.Cursor
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull

/**
 *
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，或者是数据解析错误，则返回null.
 * <p>
 *     如果parse block内抛异常，会返回Left，但是代码中不做任何有关异常的处理
 * </p>
 */
inline fun <T> Cursor.getOrNull(columnName: String, parse: (index: Int) -> T): T? {
    // getColumnIndex returns -1 for an unknown name, so index < 0 gives a null success without
    // calling parse at all.
    val index = getColumnIndex(columnName)
    // Any Throwable from parse, for example a NumberFormatException, becomes a failure result here
    // instead of propagating to the caller.
    val result = try {
        success(if (index < 0) null else parse(index))
    } catch (e: Throwable) {
        e.e()
        failure(e)
    }
    return result.successOrNull()
}

/**
 *
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，或者是数据解析错误，则返回null.
 * @param columnName Any 兼容String和JSON对应的key
 */
fun Cursor.getIntOrNull(columnName: Any): Int? {
    val nameAsStr = columnName.toString()
    // Parsing goes through the text form of the cell, so "42" gives 42 and "" gives null, while
    // "4.2" throws inside the block and ends as null.
    return getOrNull(nameAsStr) { index ->
        getString(index).takeIf { !it.isNullOrEmpty() }?.toInt()
    }
}

/**
 *
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，或者是数据解析错误，则返回默认值.
 * @param columnName Any 兼容String和JSON对应的key
 * @param default Int 获取失败时的默认值
 */
fun Cursor.getIntOrDefault(columnName: Any, default: Int): Int = getIntOrNull(columnName) ?: default

/**
 * A null from getFloatOrNull (missing column, empty cell or bad number) falls back to default.
 */
fun Cursor.getFloatOrDefault(columnName: Any, default: Float): Float = getFloatOrNull(columnName) ?: default

/**
 *
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，或者是数据解析错误，则返回null.
 * @param columnName Any 兼容String和JSON对应的key
 */
fun Cursor.getLongOrNull(columnName: Any): Long? {
    val nameAsStr = columnName.toString()
    return getOrNull(nameAsStr) { index ->
        val result = getString(index)
        result.takeUnless { it.isNullOrEmpty() }?.toLong()
    }
}


/**
 *
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，则返回null.
 * @param columnName Any 兼容String和JSON对应的key
 */
fun Cursor.getStringOrNull(columnName: Any): String? {
    val nameAsStr = columnName.toString()
    return getOrNull(nameAsStr) { index ->
        getString(index)
    }
}

/**
 *
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，或者是数据解析错误，则返回null.
 */
fun Cursor.getDoubleOrNull(columnName: Any): Double? {
    val nameAsStr = columnName.toString()
    return getOrNull(nameAsStr) { index ->
        val result = getString(index)
        result.takeUnless { it.isNullOrEmpty() }?.toDouble()
    }
}


/**
 *
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，或者是数据解析错误，则返回null.
 */
fun Cursor.getFloatOrNull(columnName: Any): Float? {
    val nameAsStr = columnName.toString()
    return getOrNull(nameAsStr) { index ->
        val result = getString(index)
        if (result.isNullOrEmpty()) null else result.toFloat()
    }
}

/**
 * 获取某一下标对应的值，若在指定column下没有找到对应数据，或者是数据解析错误，则直接抛出异常.
 */
fun <T> Cursor.getOrThrow(columnName: String, parse: (index: Int) -> T): T {
    // require throws IllegalArgumentException for a missing column, so parse only ever receives a
    // valid index.
    return getColumnIndex(columnName).also { index ->
        require(index >= 0) { "can not find index $columnName" }
    }.let(parse)
}

fun Cursor.getIntOrThrow(columnName: Any): Int {
    val nameAsStr = columnName.toString()
    // Unlike getIntOrNull, this reads with the cursor's typed getInt rather than parsing the text
    // of the cell.
    return getColumnIndex(nameAsStr).also { index ->
        require(index >= 0) { "can not find index $nameAsStr" }
    }.let(::getInt)
}

fun Cursor.getLongOrThrow(columnName: Any): Long {
    val nameAsStr = columnName.toString()
    return getColumnIndex(nameAsStr).also { index ->
        require(index >= 0) { "can not find index $nameAsStr" }
    }.let(::getLong)
}

fun Cursor.getStringOrThrow(columnName: Any): String {
    val nameAsStr = columnName.toString()
    return getColumnIndex(nameAsStr).also { index ->
        require(index >= 0) { "can not find index $nameAsStr" }
    }.let(::getString)
}

fun <T> Cursor.toCollection(
    collection: MutableCollection<T>,
    filter: (Cursor) -> Boolean = { true },
    cursorToBean: (Cursor) -> T
) {
    // use closes the cursor once the sequence is fully consumed, or when filter or cursorToBean
    // throws, so the cursor cannot be read again after this call.
    use {
        it.asSequence().filter(filter).map(cursorToBean).toCollection(collection)
    }
}
