package com.baidu.netdisk.filelist.view.itemcard

import com.baidu.netdisk.filelist.view.ListLayoutConfig

/**
 * The list's layouts: those of the layout factories set on it, the first one being the default.
 */
open class ListLayoutFactory<MODEL> {
    private val registry = LayoutFactoryRegistry<MODEL>()

    val defaultLayoutId: Int
        get() = registry.getLayoutTypes().firstOrNull() ?: 0

    fun setLayoutFactory(factory: IListLayoutFactory<MODEL>) {
        registry.addFactories(factory)
    }

    fun getLayoutConfig(layoutId: Int): ListLayoutConfig<MODEL>? = registry.getLayout(layoutId)
}

/** The list configurators' name for the list's layouts. */
typealias ItemCardManager<MODEL> = ListLayoutFactory<MODEL>
