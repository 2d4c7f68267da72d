/*
 * Shows the title bar's right-button tag on every notification, ignoring the type; with no title
 * bar it does nothing.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar

internal class TitleBarNoticeListener(private val titleBar: CommonTitleBar?) : IShareDirectoryOperationLogNoticeable {

    override fun showNotification(type: Int) {
        titleBar?.setRightButtonTagVisible(true)
    }

}
