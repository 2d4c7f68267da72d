/*
 * Keeps one instance per class name and creates it by reflection on the first request; newInstance
 * needs an accessible no-argument constructor, and its exceptions reach the caller with nothing
 * cached.
 */
package com.baidu.netdisk.filelist.domain

/**
 * 访问UseCase的缓存，避免出现反复调用而导致的创建对象问题
 *
 * - 注意：不保证线程安全
 *
 */
class UseCaseCache {

    private val cache = hashMapOf<String, FileListUseCase<*>> ()

    fun <T : FileListUseCase<*>> getUseCase(clazz: Class<out T>) : T {
        val key = clazz.name
        val useCase = cache[key]
        if (useCase != null) {
            return useCase as T
        }
        val newUseCase = clazz.newInstance()
        cache[key] = newUseCase
        return newUseCase
    }

}
