/*
 * Fragment and FragmentManager helpers: a transaction wrapper that commits itself, ViewModel
 * lookups scoped to the fragment, its activity or a given factory, and typed writes into the
 * arguments Bundle. putToArguments goes through handleArguments, which reuses or creates the
 * Bundle and assigns it back, so repeated calls add keys to the same Bundle.
 */
package com.baidu.netdisk.platform.extension

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import java.io.Serializable

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.func()
    // commitAllowingStateLoss lets the commit go through even after the host has saved its state,
    // in which case these changes can be lost on restore.
    fragmentTransaction.commitAllowingStateLoss()
}

inline fun <reified T : ViewModel> Fragment.getViewModel(): T {
    return ViewModelProviders.of(this).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.getActivityViewModel(): T? {
    // Yields null when the fragment is not attached to an activity; otherwise the ViewModel is
    // shared with other fragments of that activity.
    return this.activity?.let { ViewModelProviders.of(it).get(T::class.java) }
}

inline fun Fragment.handleArguments(handle: Bundle.() -> Unit) {
    // Existing arguments are edited in place; a new Bundle is made only when none is set.
    arguments = (arguments?: Bundle()).also { handle(it)}
}

// Stores the value with the Bundle setter matching the reified type T
inline fun <reified T : Any> Fragment.putToArguments(key: String, t: T?) {
    handleArguments {
        // T::class is compared by equality, so only an exact listed type matches: a Parcelable
        // class passed as its own type reaches the throwing else branch unless T is declared as
        // Parcelable.
        when (T::class) {
            Boolean::class -> putBoolean(key, t as Boolean)
            Byte::class -> putByte(key, t as Byte)
            Char::class -> putChar(key, t as Char)
            Short::class -> putShort(key, t as Short)
            Int::class -> putInt(key, t as Int)
            Long::class -> putLong(key, t as Long)
            Float::class -> putFloat(key, t as Float)
            Double::class -> putDouble(key, t as Double)
            String::class -> putString(key, t as String)
            CharSequence::class -> putCharSequence(key, t as CharSequence)
            Serializable::class -> putSerializable(key, t as Serializable)
            BooleanArray::class -> putBooleanArray(key, t as BooleanArray)
            ByteArray::class -> putByteArray(key, t as ByteArray)
            ShortArray::class -> putShortArray(key, t as ShortArray)
            CharArray::class -> putCharArray(key, t as CharArray)
            IntArray::class -> putIntArray(key, t as IntArray)
            LongArray::class -> putLongArray(key, t as LongArray)
            FloatArray::class -> putFloatArray(key, t as FloatArray)
            DoubleArray::class -> putDoubleArray(key, t as DoubleArray)
            Array<String>::class -> putStringArray(key, t as Array<out String>)
            Array<CharSequence>::class -> putCharSequenceArray(key, t as Array<CharSequence>)
            Parcelable::class -> putParcelable(key, t as Parcelable)
            Array<Parcelable>::class -> putParcelableArray(key, t as Array<out Parcelable>)
            Bundle::class -> putBundle(key, t as Bundle)
            else -> throw IllegalArgumentException(" unsupported Type ")
        }
    }
}

inline fun <reified VM : ViewModel> Fragment.viewModelProvider(
    provider: ViewModelProvider.Factory
) = ViewModelProviders.of(this, provider)[VM::class.java]
