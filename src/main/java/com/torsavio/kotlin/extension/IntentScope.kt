/*
 * Lets a block write Intent extras as "key" - value, with minus choosing the putExtra overload
 * from the value's runtime type. Arrays are sorted by element type, and ArrayLists by their first
 * element. Values that fit no branch are passed to e instead of being stored.
 */
package com.torsavio.kotlin.extension

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Every minus call writes straight into this Intent.
 */
class IntentScope(private val values: Intent) {
    operator fun String?.minus(value: Any?) {
        // A null value returns early, so nothing is written and any extra already under that key
        // stays.
        if (value == null) return
        // Order matters: String comes before CharSequence, and the typed arrays and lists come
        // before Serializable, which would also match them because arrays and ArrayList are
        // Serializable.
        when (value) {
            is Int -> values.putExtra(this, value)
            is Long -> values.putExtra(this, value)
            is String -> values.putExtra(this, value)
            is CharSequence -> values.putExtra(this, value)
            is Float -> values.putExtra(this, value)
            is Double -> values.putExtra(this, value)
            is Char -> values.putExtra(this, value)
            is Byte -> values.putExtra(this, value)
            is Short -> values.putExtra(this, value)
            is Boolean -> values.putExtra(this, value)
            is Parcelable -> values.putExtra(this, value)
            is Bundle -> values.putExtra(this, value)
            is Array<*> -> when {
                // isArrayOf checks the array's runtime element type, so arrayOf<Any>("a") matches
                // none of these three branches, and nothing is written or passed to e.
                value.isArrayOf<String>() ->
                    values.putExtra(this, value as Array<String>)
                value.isArrayOf<CharSequence>() ->
                    values.putExtra(this, value as Array<CharSequence>)
                value.isArrayOf<Parcelable>() ->
                    values.putExtra(this, value as Array<Parcelable>)
            }
            is ByteArray -> values.putExtra(this, value)
            is ShortArray -> values.putExtra(this, value)
            is CharArray -> values.putExtra(this, value)
            is LongArray -> values.putExtra(this, value)
            is FloatArray -> values.putExtra(this, value)
            is DoubleArray -> values.putExtra(this, value)
            is BooleanArray -> values.putExtra(this, value)
            is IntArray -> values.putExtra(this, value)

            // The element type of an empty list is unknown, so it is stored as an integer list
            is ArrayList<*> -> if (value.isEmpty()) values.putIntegerArrayListExtra(this, value as ArrayList<Int>)
            else
                when (value[0]) {
                    is Int -> values.putIntegerArrayListExtra(this, value as ArrayList<Int>)
                    is String -> values.putStringArrayListExtra(this, value as ArrayList<String>)
                    is CharSequence -> values.putCharSequenceArrayListExtra(this, value as ArrayList<CharSequence>)
                    is Parcelable -> values.putParcelableArrayListExtra(this, value as ArrayList<Parcelable>)
                    else -> e("Intent cannot put $value")
                }
            is Serializable -> values.putExtra(this, value)
            else -> {
                // This branch is reached for a non-null value that no branch above matches, such
                // as an object that is not Serializable.
                e("Intent cannot put $value")
            }
        }
    }
}
