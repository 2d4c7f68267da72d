/*
 * Collects layout factories and answers a layout type with the first factory that returns a config
 * for it.
 */
package com.baidu.netdisk.filelist.view.itemcard

import com.baidu.netdisk.filelist.view.ListLayoutConfig

class LayoutFactoryRegistry<MODEL>() {

    /**
     * A HashSet drops any factory equal to one already added. Its iteration order decides which
     * factory wins when two handle the same type.
     */
    private val factories = HashSet<IListLayoutFactory<MODEL>>()

    fun getLayout(layoutId: Int): ListLayoutConfig<MODEL>? {
        return findLayout(layoutId)
    }

    /**
     * Concatenates each factory's types, so a type listed by two factories appears twice.
     */
    fun getLayoutTypes(): List<Int> {
        val res = ArrayList<Int>()
        factories.forEach {
            res.addAll(it.getLayoutTypes())
        }

        return res
    }

    fun addFactories(vararg factory: IListLayoutFactory<MODEL>): LayoutFactoryRegistry<MODEL> {
        if (factory.isNotEmpty()) {
            factories.addAll(factory)
        }
        return this
    }

    /**
     * Returns null when no factory yields a config.
     */
    private fun findLayout(layoutType: Int): ListLayoutConfig<MODEL>? {
        factories.forEach {
            val res = it.getLayout(layoutType)
            if (res != null) {
                return res
            }
        }
        return null
    }
}
