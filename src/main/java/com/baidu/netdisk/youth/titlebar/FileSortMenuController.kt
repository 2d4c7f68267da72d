/*
 * Builds and shows a popup menu for choosing how the file list is sorted, and saves the choice.
 * showSortMenu reads the stored rule and order from the "sort_config_file_list" SortConfig and
 * marks the matching item with an arrow icon. On a click it writes the new rule and order back,
 * asks FileSystemApiCaller to rerank the fragment's list and logs a statistics event. The sortMenu
 * field blocks a second menu while it is set, and the dismiss listener clears it.
 */
package com.baidu.netdisk.youth.titlebar

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileSystemApiCaller
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.PopupMenu
import com.baidu.netdisk.ui.widget.SortMenuItem
import com.baidu.netdisk.youth.main.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class FileSortMenuController {

    /**
     * Set when a menu is built and reset to null by that menu's dismiss listener; while it is
     * non-null, showSortMenu returns at once, so a menu that is never dismissed stops later menus
     * from opening.
     */
    var sortMenu: PopupMenu? = null

    fun showSortMenu(fragment: Fragment?, sortImg: View?) {
        if (null != sortMenu) {
            return
        }

        if (fragment == null || sortImg == null) {
            return
        }

        val activity = fragment.activity
        // No menu is built when the activity is finishing or destroyed, or when the fragment's
        // userVisibleHint is false.
        if (activity == null || activity.isFinishing || activity.isDestroyed || !fragment.userVisibleHint) {
            return
        }

        // Rule and order are read once here, and the click listener below compares against these
        // captured values, not against what is stored when the click happens.
        val sortRule = SortConfig("sort_config_file_list").getSortRule()
        val sortOrder = SortConfig("sort_config_file_list").getSortOrder()

        val sortMenu = PopupMenu(activity)
        this.sortMenu = sortMenu
        sortMenu.setDividerColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_popmenu_divider_color))
        sortMenu.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        sortMenu.setBackground(R.drawable.bg_dn_file_classify_more)
        sortMenu.setMargins(0, DimensionUtils.dip2px(activity, 6f),
                DimensionUtils.dip2px(activity, -7f), 0)
        sortMenu.setItemBackgroundResource(0)
        sortMenu.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Bold)
        sortMenu.setItemTextColor(R.drawable.youth_popup_menu_item_text)

        // Width starts at 240 scaled by half the density (density 2 gives 240). It grows to the
        // anchor view's measured width when that is wider, so the menu is never narrower than the
        // sort button.
        var itemWidth = (240 * (DimensionUtils.getDensity() / 2L)).toInt()
        if (sortImg.measuredWidth >= itemWidth) {
            itemWidth = sortImg.measuredWidth
        }
        sortMenu.setItemWidth(itemWidth)
        val sortMenuItemByModify = SortMenuItem(1, "按修改时间")
        val sortMenuItemByOpen = SortMenuItem(4, "按打开时间")
        val sortMenuItemByName = SortMenuItem(0, "按文件名")
        val sortMenuItemByType = SortMenuItem(2, "按文件类型")
        val sortMenuItemBySize = SortMenuItem(3, "按文件大小")

        // 实现关于升序的UI提示
        val res = if (sortOrder == 2) {
            R.drawable.icon_media_library_arrow_down
        } else {
            R.drawable.icon_media_library_arrow_up
        }
        val sortIcon = ThemeSkinLoader.getInstance().getDrawable(res)

        // Only the item whose id matches the stored rule gets the selected state and the arrow
        // icon; a rule outside 0–4 leaves every item unselected.
        when (sortRule) {
            0 -> {
                sortMenuItemByName.selected = true
                sortMenuItemByName.icon = sortIcon
            }
            1 -> {
                sortMenuItemByModify.selected = true
                sortMenuItemByModify.icon = sortIcon
            }
            2 -> {
                sortMenuItemByType.selected = true
                sortMenuItemByType.icon = sortIcon
            }
            3 -> {
                sortMenuItemBySize.selected = true
                sortMenuItemBySize.icon = sortIcon
            }
            4 -> {
                sortMenuItemByOpen.selected = true
                sortMenuItemByOpen.icon = sortIcon
            }
        }

        // Items are added in the order modify, open, name, type, size, which is not the order of
        // their ids 1, 4, 0, 2, 3.
        sortMenu.addItem(sortMenuItemByModify, true, sortMenuItemByModify.selected)
        sortMenu.addItem(sortMenuItemByOpen, true, sortMenuItemByOpen.selected)
        sortMenu.addItem(sortMenuItemByName, true, sortMenuItemByName.selected)
        sortMenu.addItem(sortMenuItemByType, true, sortMenuItemByType.selected)
        sortMenu.addItem(sortMenuItemBySize, true, sortMenuItemBySize.selected)

        sortMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onItemClick(itemPosition: Int) {
                // itemPosition is stored as the new rule without mapping and is compared below
                // with the rule ids 0–4.
                SortConfig("sort_config_file_list").setSortRule(itemPosition)
                // Picking the current rule again flips the order; name and size start at order 1, the rest at 2
                var order = 1
                if (itemPosition == sortRule) {
                    if (sortOrder == 2) {
                        SortConfig("sort_config_file_list").setSortOrder(order)
                    } else {
                        order = 2
                        SortConfig("sort_config_file_list").setSortOrder(order)
                    }
                } else {
                    if (itemPosition == 0 || itemPosition == 3) {
                        SortConfig("sort_config_file_list").setSortOrder(order)
                    } else {
                        order = 2
                        SortConfig("sort_config_file_list").setSortOrder(order)
                    }
                }
                FileSystemApiCaller.rerankFileListFragment(fragment)
                // Example: with rule 1 stored, picking type (2) saves rule 2 with order 2,
                // reranks, and logs "type_ascend".
                val statisticRule = getStatisticRule(itemPosition)
                val statisticOrder = getStatisticOrder(order)
                // Picking the open-time item (4) gives an empty rule name, so no click event is
                // logged for it.
                if (!TextUtils.isEmpty(statisticRule) && !TextUtils.isEmpty(statisticOrder)) {
                    UBCStatistics.onEventStatistics("2229",
                            "file", "clk",
                            "change_order", statisticRule + statisticOrder, "")
                }
            }
        })
        sortMenu.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                this@FileSortMenuController.sortMenu = null
            }
        })
        sortMenu.show(sortImg)
        UBCStatistics.onEventStatistics("2230",
                "file", "display",
                "file_list", "list_view", "")
    }

    /**
     * Only dismisses the menu; the dismiss listener resets the field, and nothing happens when no
     * menu is open.
     */
    fun hide() {
        sortMenu?.dismiss()
    }

    /**
     * Maps a saved order to a statistics suffix; any value other than 1 or 2 gives an empty
     * string.
     */
    fun getStatisticOrder(order: Int):String {
        return when (order) {
            1 -> "_descend"
            2 -> "_ascend"
            else -> ""
        }
    }

    /**
     * Maps rule ids 0–3 to statistics names; 4 and any other id give an empty string.
     */
    fun getStatisticRule(rule: Int): String {
        return when (rule) {
            0 -> "name"
            1 -> "modify"
            2 -> "type"
            3 -> "size"
            else -> ""
        }
    }
}
