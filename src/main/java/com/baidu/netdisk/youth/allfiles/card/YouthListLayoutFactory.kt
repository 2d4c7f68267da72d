/*
 * Supplies the layout for the youth file list: the single view type 0 maps to a linear layout
 * manager and a YouthCardInflater, and any other type yields null.
 */
package com.baidu.netdisk.youth.allfiles.card

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.view.ListLayoutConfig
import com.baidu.netdisk.filelist.view.itemcard.IListLayoutFactory
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.widget.layoutmanager.SafeLinearLayoutManager

class YouthListLayoutFactory : IListLayoutFactory<CloudFile> {

    override fun getLayout(viewType: Int): ListLayoutConfig<CloudFile>? {
        return when (viewType) {
            // Each call builds a new layout manager and a new inflater.
            0 -> ListLayoutConfig(
                0,
                SafeLinearLayoutManager(BaseApplication.mContext),
                YouthCardInflater()
            )
            else -> null
        }
    }

    override fun getLayoutTypes(): List<Int> {
        return listOf(0)
    }
}
