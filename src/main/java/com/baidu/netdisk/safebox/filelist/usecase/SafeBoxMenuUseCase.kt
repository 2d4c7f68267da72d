/*
 * Builds and controls the safe-box overflow popup menu. ShowMenuUseCase creates a styled PopupMenu
 * at an anchor view and stores it in the shared popupMenu field. DismissMenuUseCase and reset
 * close whatever menu that field last held. Because both use cases are inner classes, they must
 * come from the same SafeBoxMenuUseCase instance to act on the same popup.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import android.content.Context
import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.safebox.filelist.openSafeBoxUnlock
import com.baidu.netdisk.ui.widget.PopupMenu
import com.baidu.netdisk.ui.widget.SortMenuItem
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * 保险柜内部操作菜单
 */
class SafeBoxMenuUseCase : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    private var popupMenu: PopupMenu? = null

    val showMenuUseCase = ShowMenuUseCase()
    val dismissMenuUseCase = DismissMenuUseCase()

    /**
     * The menu is dismissed when the router releases its cases, so that a popup does not outlive
     * its activity.
     */
    override fun reset() {
        super.reset()
        popupMenu?.dismiss()
    }

    inner class ShowMenuUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            // Without a View under "anchor_view" there is nothing to position the popup against,
            // so no menu is built and false is returned.
            val anchorView = params["anchor_view"] as? View ?: return false

            // Each call builds a new popup and overwrites the field, so a later dismiss reaches
            // only the latest one.
            popupMenu = PopupMenu(viewModel.activity as Context)
            popupMenu?.setDividerColor(
                ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_popmenu_divider_color))
            popupMenu?.setItemTextSize(16)
            popupMenu?.setBackground(R.drawable.bg_dn_file_classify_more)
            popupMenu?.setMargins(
                0, DimensionUtils.dip2px(viewModel.activity as Context, 6f),
                DimensionUtils.dip2px(viewModel.activity as Context, -7f), 0
            )
            popupMenu?.setItemBackgroundResource(0)
            popupMenu?.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Bold)
            popupMenu?.setItemTextColor(R.drawable.bg_dn_btn_popup_menu_item)
            // The width is the larger of 240 scaled by half the screen density and the anchor's
            // measured width. With density 2.0 the scaled value is 240, so a 200 px anchor gives
            // 240 and a 300 px anchor gives 300.
            popupMenu?.setItemWidth(
                (240 * (DimensionUtils.getDensity() / 2)).toInt()
                    .takeIf { anchorView.measuredWidth < it } ?: anchorView.measuredWidth)
            // The select-file item (id 2) is offered only when the cursor has rows; a null cursor
            // counts as zero.
            if ((viewModel.cursor.value?.count ?: 0) != 0) {
                popupMenu?.addItem(
                    SortMenuItem(
                        2,
                        anchorView.context.getString(R.string.select_file),
                        ThemeSkinLoader.getInstance().getDrawable(
                            R.drawable.bg_dn_file_popup_select_file)
                    ), true
                )
            }
            // The exit item (id 4) is always added, whatever the row count.
            popupMenu?.appendItem(
                SortMenuItem(4,
                    anchorView.context.getString(R.string.safe_exit),
                    ThemeSkinLoader.getInstance().getDrawable(
                        R.drawable.bg_dn_titlebar_more_exit))
            )
            popupMenu?.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener {
                override fun onItemClick(id: Int) {
                    when(id) {

                        2 -> {
                            // Entering select mode only when not already in it keeps the list
                            // controller from being told of a change that did not happen.
                            if (!viewModel.isSelectMode()) {
                                viewModel.enterSelectMode()
                                viewModel.listController().onSelectModeChanged()
                            }
                        }

                        4 -> {
                            openSafeBoxUnlock(viewModel)
                        }

                    }
                }
            })
            popupMenu?.show(anchorView)
            return true
        }

    }

    inner class DismissMenuUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            popupMenu?.dismiss()
            return true
        }

    }

}
