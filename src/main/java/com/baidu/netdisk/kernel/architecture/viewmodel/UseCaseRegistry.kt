/*
 * Caches one use case per class name, built by reflection on its first request.
 */
package com.baidu.netdisk.kernel.architecture.viewmodel

class UseCaseRegistry<R: BaseViewModel> {

    private val instances : MutableMap<String, IUseCase<R>> = HashMap()

    fun <T : IUseCase<R>> getOrCreate(clazz : Class<out T>): T {
        val name = clazz.name
        val iuc = this.instances.get(name) as T?
        if (iuc != null)  return iuc
        // Needs an accessible no-argument constructor; if creation fails, the exception propagates
        // and nothing is cached.
        val newInstance = clazz.newInstance()
        this.instances.put(name, newInstance)
        return newInstance
    }

}
