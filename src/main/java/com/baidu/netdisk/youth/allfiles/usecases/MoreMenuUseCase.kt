/*
 * Builds and tears down the file list's more-menu popup. ShowMenuAction creates a PopupMenu
 * anchored to the view passed as "anchor_view", adds items chosen from the current list state and
 * stores the menu in the shared popupMenu field. DismissMenuAction and reset dismiss that stored
 * menu and clear the field. The item ids 2, 3 and 5 link each item to its branch in the click
 * listener, so an id must match in both places.
 */
package com.baidu.netdisk.youth.allfiles.usecases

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

class MoreMenuUseCase : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {
    private var popupMenu: PopupMenu? = null

    /**
     * Dismisses any popup still showing and drops the reference, so the field is null after a
     * reset.
     */
    override fun reset() {
        super.reset()
        popupMenu?.run {
            dismiss()
            this@MoreMenuUseCase.popupMenu = null
        }
    }

    /**
     * Starts the settings child activity with ConstantApiFacade's fragment-tag extra set to its
     * advanced-setting tag.
     */
    private fun openAdvancedSettings(activity: Activity) {
        val intent = Intent(activity, ConstantApiFacade.getSettingChildActivity())
        intent.putExtra(ConstantApiFacade.getSettingChildActivity2FragmentTag(),
            ConstantApiFacade.getSettingChildActivity2AdvancedSettingTag())
        activity.startActivity(intent)
    }

    inner class ShowMenuAction : FileListUseCase<FileListViewModel<CloudFile>>() {

        override fun execute(
            viewModel: FileListViewModel<CloudFile> , params: Map<String, Any>
        ): Boolean {
            // Without an anchor view or a current list state, nothing is built, false is returned
            // and popupMenu keeps its old value.
            val menuView = params["anchor_view"] as? View ?: return false
            val listState = viewModel.listState.value ?: return false
            // The new menu goes into popupMenu before it is configured or shown, so
            // DismissMenuAction and reset can reach it; it replaces whatever the field held.
            PopupMenu(viewModel.activity).also { popupMenu = it }.apply {
                setDividerColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_popmenu_divider_color))
                setItemTextSize(16)
                setBackground(R.drawable.bg_dn_file_classify_more)
                setMargins(0, DimensionUtils.dip2px(viewModel.activity, 6f),
                    DimensionUtils.dip2px(viewModel.activity, -7f), 0)
                setItemBackgroundResource(0)
                setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Bold)
                setItemTextColor(R.drawable.bg_dn_btn_popup_menu_item)

                // This is 240 scaled by half the screen density; at density 2 the width is 240 px.
                val popupWidth = (240 * (DimensionUtils.getDensity() / 2L)).toInt()
                // The popup is never narrower than its anchor: an anchor measured at 300 px
                // against a 240 px minimum gives 300.
                setItemWidth(if (menuView.measuredWidth >= popupWidth) menuView.measuredWidth else popupWidth)

                val listData = viewModel.listData
                // Select files is offered only when the list has rows; a null list value counts as
                // zero.
                if ((listData.value?.count ?: 0) != 0) {
                    addItem(
                        SortMenuItem(2,
                            menuView.context.getString(R.string.select_file),
                            ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_file_popup_select_file)), true)
                }

                if (listState.isRootDir()) {
                    // root -> advanced settings
                    addItem(
                        SortMenuItem(5,
                            menuView.context.getString(R.string.advanced_setting),
                            ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_file_popup_advanced_setting)), true)
                }

                val noSharedRop = !listState.model.isSharedToMeRootListDirectory
                        && !listState.model.isMySharedRootListDirectory
                // Directory info appears only inside a non-root folder, on page 0, outside the
                // shared-to-me and my-shared root lists, and when the list is not already
                // selecting.
                if (!listState.isRootDir() && listState.pageIndex == 0 && noSharedRop
                    && !listState.isSelectMode) {
                    appendItem(
                        SortMenuItem(3,
                            menuView.context.getString(R.string.dir_info),
                            ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_titlebar_more_file)))
                }

                // 2: select files, 3: directory info, 5: advanced settings
                setOnMenuItemClickListener { id ->
                    when (id) {
                        2 -> {
                            // Entering select mode and reporting the click happen only when the
                            // list is not already in select mode.
                            if (!viewModel.isSelectMode) {
                                viewModel.enterSelectMode()
                                with(viewModel.statisticInventory) {
                                    reportFileChooseClick()
                                }
                            }
                        }
                        3 -> {
                            // This opens info for the directory captured when the menu was built,
                            // while the report below reads the list state at click time.
                            DirectorInfoActivity.startForResult(viewModel.fragment as Fragment, listState.model)
                            with(viewModel.statisticInventory) {
                                reportDirInfo(viewModel.listState.value?.model)
                            }
                        }
                        5 -> {
                            openAdvancedSettings(viewModel.activity)
                        }
                    }
                }
                show(menuView)
            }
            return true
        }
    }

    inner class DismissMenuAction : FileListUseCase<FileListViewModel<CloudFile>>() {

        override fun execute(
            viewModel: FileListViewModel<CloudFile>,
            params: Map<String, Any>
        ): Boolean {

            // Dismisses only the menu that ShowMenuAction stored; when none is stored it still
            // returns true.
            this@MoreMenuUseCase.popupMenu?.run {
                dismiss()
                this@MoreMenuUseCase.popupMenu = null
            }
            return true
        }
    }

    /**
     * These single instances are created with the outer object and share its popupMenu field; the
     * getters below hand out these same objects.
     */
    val showMenuAction = ShowMenuAction()
    val dismissMenuAction = DismissMenuAction()

    /** The youth configurator's names for [dismissMenuAction] (on pause) and [showMenuAction]. */
    val pauseUseCase get() = dismissMenuAction
    val moreMenuUseCase get() = showMenuAction
}

/** The youth configurator's name for the list's more-menu use cases. */
typealias AllFilesUseCases = MoreMenuUseCase
