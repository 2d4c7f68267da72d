package com.baidu.netdisk.business.extension

import androidx.lifecycle.LiveData

/**
 * combineLatest of three sources under the name the player's callers use, as a call and as an
 * extension of the first source; the result holds what mapFunction returns.
 */
@Suppress("UNCHECKED_CAST")
fun <X, Y, Z, R> combineLatest3(source1: LiveData<X>, source2: LiveData<Y>, source3: LiveData<Z>, mapFunction: (X?, Y?, Z?) -> R): LiveData<R> =
    combineLatest(source1, source2, source3, mapFunction) as LiveData<R>

@JvmName("combineLatest3From")
fun <X, Y, Z, R> LiveData<X>.combineLatest3(source2: LiveData<Y>, source3: LiveData<Z>, mapFunction: (X?, Y?, Z?) -> R): LiveData<R> =
    combineLatest3(this, source2, source3, mapFunction)
