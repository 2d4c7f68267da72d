/*
 * Handles operation-log notices by making the title bar's right-button tag visible, ignoring the
 * type. With a null title bar it does nothing.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar

class TitleBarNoticeNotifier(private val titleBar: CommonTitleBar?) :
    IShareDirectoryOperationLogNoticeable {

    override fun showNotification(type: Int) {
        titleBar?.setRightButtonTagVisible(true)
    }
}
