/*
 * Keeps one factory for Store instances, which setStoreCreator must install before any getStore
 * call. getStore invokes the factory again on every call and throws a RuntimeException while none
 * is set.
 */
package com.baidu.netdisk.db

/**
 * 操作简单存取实例的入口
 */
object StoreProvider {

    // 保存创建简单存取实例的函数动作
    private var storeCreator: (() -> Store)? = null

    // 对外设置创建简单存取实例函数实现的入口
    @JvmStatic
    fun setStoreCreator(creator: () -> Store) {
        storeCreator = creator
    }

    // 创建简单存取实例
    @JvmStatic
    fun getStore(): Store {
        storeCreator?.invoke()?.let {
            return it
        }
        throw RuntimeException("call init storeCreator first!")
    }
}
