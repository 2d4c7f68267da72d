/*
 * Builds and controls the overflow popup of a cloud file list. The show action anchors a PopupMenu
 * on a view passed in the params. It fills the menu with items chosen from the current list state
 * and routes clicks to select mode, advanced settings or the directory info screen. The shown menu
 * is kept in the shared popupMenu field. Both the dismiss action and reset close whatever menu is
 * stored there and then clear the field.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity
import com.baidu.netdisk.ui.widget.PopupMenu
import com.baidu.netdisk.ui.widget.SortMenuItem
import com.bralatec.themeskin.loader.ThemeSkinLoader

class FileListMoreMenu : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {
    /**
     * Inner instance, so it writes the same popupMenu field that the dismiss action and reset
     * read.
     */
    val moreMenuAction = MoreMenuShowAction()

    /**
     * Holds a MoreMenuDismissAction, which only closes the stored menu and does not open directory
     * info.
     */
    val dirInfoAction = MoreMenuDismissAction()

    override fun reset() {
        super.reset()
        // Inside the block, this is bound to the menu before the field is cleared, so the old menu
        // is still dismissed; with no menu stored, only the field is reset.
        with(popupMenu) {
            this?.dismiss()
            popupMenu = null
        }
    }

    private fun openAdvancedSettings(activity: Activity) {
        val intent = Intent(activity, ConstantApiFacade.getSettingChildActivity())
        // Opens the settings child activity with an extra that names the advanced-setting fragment
        // tag, using the key and value from ConstantApiFacade.
        intent.putExtra(ConstantApiFacade.getSettingChildActivity2FragmentTag(),
                ConstantApiFacade.getSettingChildActivity2AdvancedSettingTag())
        activity.startActivity(intent)
    }

    private var popupMenu: PopupMenu? = null

    inner class MoreMenuShowAction : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            // Returns false without showing anything when the params lack an anchor_view View or
            // the list has no state yet.
            val view = (params["anchor_view"] as? View) ?: return false
            val state = viewModel.listState.value ?: return false
            PopupMenu(viewModel.activity).apply popup@{
                // Stored before show, so a later dismiss or reset reaches this menu.
                popupMenu = this
                this.setDividerColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_popmenu_divider_color))
                this.setItemGravity(16)
                this.setBackground(R.drawable.bg_dn_file_classify_more)
                this.setMargins(0, DimensionUtils.dip2px(viewModel.activity, 6f), DimensionUtils.dip2px(viewModel.activity, -7f), 0)
                this.setItemBackgroundResource(0)
                this.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Bold)
                this.setItemTextColor(R.drawable.bg_dn_btn_popup_menu_item)
                // The 240 base is scaled by half the display density: a density of 4 gives 240 * 2
                // = 480 pixels, and the item width is the larger of this and the anchor's measured
                // width.
                val menuWidth = (240 * (DimensionUtils.getDensity() / 2L)).toInt()
                this.setItemWidth(if (view.measuredWidth >= menuWidth) view.measuredWidth else menuWidth)
                // Item ids: 2 = select files, 5 = advanced settings, 3 = directory info
                if ((viewModel.getListData().value?.count ?: 0) != 0) {
                    // Offered only when the list holds at least one row; a null list counts as
                    // empty.
                    this.addItem(SortMenuItem(
                            2,
                            view.context.getString(R.string.select_file),
                            ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_file_popup_select_file)
                    ), true)
                }
                // Advanced settings is offered only in the root directory.
                if (state.isRootDir) {
                    this.addItem(SortMenuItem(
                            5,
                            view.context.getString(R.string.advanced_setting),
                            ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_file_popup_advanced_setting)
                    ), true)
                }
                val isNotSpecialFolder = !state.model.isSharedToMeRootListDirectory
                        && !state.model.isMySharedRootListDirectory
                // Directory info needs a non-root folder on the first page, outside the
                // shared-to-me and my-shared root lists, and not in select mode.
                if (!state.isRootDir
                        && state.pageIndex == 0
                        && isNotSpecialFolder
                        && !state.isSelectMode) {
                    this.appendItem(SortMenuItem(
                            3,
                            view.context.getString(R.string.dir_info),
                            ThemeSkinLoader.getInstance()
                                    .getDrawable(R.drawable.bg_dn_titlebar_more_file)
                    ))
                }
                this.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener {
                    // Any other id is ignored.
                    when (it) {
                        3 -> {
                            // Starts with the model captured when the menu was built, while the
                            // statistic reads the list state current at click time.
                            DirectorInfoActivity.startForResult(viewModel.fragment as Fragment, state.model)
                            viewModel.statisticInventory.onDirInfoClicked(viewModel.listState.value?.model)
                        }
                        5 ->
                            openAdvancedSettings(viewModel.activity)
                        2 -> {
                            // Guarded so a click while already selecting neither re-enters select
                            // mode nor records the statistic again.
                            if (!viewModel.isSelectMode) {
                                viewModel.enterSelectMode()
                                viewModel.statisticInventory.onLoadMoreFinished()
                            }
                        }
                    }
                })
                this.show(view)
            }
            // True once the menu is shown, whatever items it holds, even none.
            return true
        }
    }

    inner class MoreMenuDismissAction : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            with(popupMenu) {
                // Same close-then-clear step as reset; with no menu open it only clears the field.
                this?.dismiss()
                popupMenu = null
            }
            return true
        }
    }
}
