/*
 * Base for edit-mode menu entries: each subclass supplies one bottom-bar item and one dialog item,
 * both built around the click listener passed in here.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem

/**
 * Description: 编辑模式菜单项基类，提供底部菜单栏项与弹窗菜单项
 */
abstract class EditMenuBase(private val fileView: INetdiskImageView, private val clickListener: View.OnClickListener) {

    protected fun getFileView() = fileView

    protected fun getClickListener() = clickListener

    /**
     * By default the entry applies to any directory and any selection, including an empty one.
     */
    open fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean = true

    abstract fun getBottomBarItem(): UIEditBottomBar.MenuItem

    abstract fun getDialogItem(): DialogItem
}
