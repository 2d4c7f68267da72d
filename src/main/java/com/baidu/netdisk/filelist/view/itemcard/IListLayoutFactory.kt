/*
 * Supplies layout configs by type, returning null for types it does not handle.
 */
package com.baidu.netdisk.filelist.view.itemcard

import com.baidu.netdisk.filelist.view.ListLayoutConfig

interface IListLayoutFactory<MODEL> {

    fun getLayout(layoutType: Int): ListLayoutConfig<MODEL>?

    fun getLayoutTypes(): List<Int>
}
