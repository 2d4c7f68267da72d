/*
 * Maps a list layout type to its configuration: 0 gives a linear list with LinearItemCardInflater,
 * 1 gives a two-column grid with GridCardInflater(2), and any other value gives null.
 */
package com.baidu.netdisk.allfiles.listfragment.grid

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.view.ListLayoutConfig
import com.baidu.netdisk.filelist.view.itemcard.IListLayoutFactory
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.widget.layoutmanager.SafeGridLayoutManager
import com.baidu.netdisk.widget.layoutmanager.SafeLinearLayoutManager

/**
 * @description: 文件列表布局工厂类
 */
class ListLayoutFactory : IListLayoutFactory<CloudFile> {
    override fun createLayout(viewType: Int): ListLayoutConfig<CloudFile>? {
        return when (viewType) {
            0 ->
                ListLayoutConfig(
                    0,
                    SafeLinearLayoutManager(BaseApplication.mContext),
                    LinearItemCardInflater()
                )
            1 ->
                ListLayoutConfig(
                    1,
                    SafeGridLayoutManager(BaseApplication.mContext, 2),
                    GridCardInflater(2)
                )
            else -> null
        }
    }

    override fun getLayoutTypes(): List<Int> {
        // Lists exactly the types that createLayout handles, so each entry yields a non-null
        // config.
        return listOf(0, 1)
    }
}
