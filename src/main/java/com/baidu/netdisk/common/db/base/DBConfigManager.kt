/*
 * Holds a Store provider; each read of store invokes it, and throws before setStoreProvider is
 * called.
 */
@file:JvmName("DBConfigManager")

package com.baidu.netdisk.common.db.base

/**
 * 负责配置存储的设置以及获取
 *
 */
private var storeProvider: (() -> Store)? = null

fun setStoreProvider(store: () -> Store) {
    storeProvider = store
}

val store get() = storeProvider?.invoke()
        ?: throw UnsupportedOperationException("call init storeCreator first!")
