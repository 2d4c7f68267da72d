package com.torsavio.kotlin.extension

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Fills a Bundle with the "key - value" syntax.
 */
class BundleScope(private val values: Bundle) {

    @JvmName("put")
    infix operator fun String?.minus(value: Any?) = minus(this, value)

    fun minus(key: String?, value: Any?) {
        // A null value adds nothing, so an existing entry under that key stays.
        if (value == null) return
        when (value) {
            is Int -> values.putInt(key, value)
            is Long -> values.putLong(key, value)
            is String -> values.putString(key, value)
            is CharSequence -> values.putCharSequence(key, value)
            is Float -> values.putFloat(key, value)
            is Double -> values.putDouble(key, value)
            is Char -> values.putChar(key, value)
            is Byte -> values.putByte(key, value)
            is Short -> values.putShort(key, value)
            is Boolean -> values.putBoolean(key, value)
            is Parcelable -> values.putParcelable(key, value)
            is Bundle -> values.putBundle(key, value)
            is ByteArray -> values.putByteArray(key, value)
            is IntArray -> values.putIntArray(key, value)
            is LongArray -> values.putLongArray(key, value)
            is FloatArray -> values.putFloatArray(key, value)
            is DoubleArray -> values.putDoubleArray(key, value)
            is BooleanArray -> values.putBooleanArray(key, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> values.putStringArray(key, value as Array<String>)
                value.isArrayOf<Parcelable>() -> values.putParcelableArray(key, value as Array<Parcelable>)
                else -> values.putSerializable(key, value)
            }
            // The element type of an empty list is unknown, so it is stored as a Serializable.
            is ArrayList<*> -> when (value.firstOrNull()) {
                is Int -> values.putIntegerArrayList(key, value as ArrayList<Int>)
                is String -> values.putStringArrayList(key, value as ArrayList<String>)
                is Parcelable -> values.putParcelableArrayList(key, value as ArrayList<Parcelable>)
                else -> values.putSerializable(key, value)
            }
            is Serializable -> values.putSerializable(key, value)
            else -> e("Bundle cannot put $value")
        }
    }
}

fun Bundle(init: BundleScope.() -> Unit): Bundle = Bundle().invoke(init)

operator fun Bundle.invoke(init: BundleScope.() -> Unit): Bundle = apply { BundleScope(this).init() }
