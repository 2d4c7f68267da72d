/*
 * Supplies the safe box list's item layouts, each pairing a layout manager with a matching card
 * inflater.
 */
package com.baidu.netdisk.safebox.filelist

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.grid.GridCardInflater
import com.baidu.netdisk.filelist.grid.LinearItemCardInflater
import com.baidu.netdisk.filelist.view.ListLayoutConfig
import com.baidu.netdisk.filelist.view.itemcard.IListLayoutFactory
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.widget.layoutmanager.SafeGridLayoutManager
import com.baidu.netdisk.widget.layoutmanager.SafeLinearLayoutManager

/**
 * Layout type 0 is a linear list and 1 a two-column grid; getLayoutTypes must list exactly the
 * types getLayout handles.
 */
class SafeBoxListLayoutFactory : IListLayoutFactory<CloudFile> {

    override fun getLayout(layoutType: Int): ListLayoutConfig<CloudFile>? {
        return when (layoutType) {
            0 -> ListLayoutConfig(
                0,
                SafeLinearLayoutManager(BaseApplication.mContext),
                LinearItemCardInflater()
            )
            1 -> ListLayoutConfig(
                1,
                SafeGridLayoutManager(BaseApplication.mContext, 2),
                GridCardInflater(2)
            )
            else -> null
        }
    }

    override fun getLayoutTypes(): List<Int> = listOf(
        0,
        1
    )
}
