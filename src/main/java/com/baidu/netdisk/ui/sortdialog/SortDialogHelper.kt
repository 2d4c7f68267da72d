/*
 * Wraps a SortDialog built from the last used rule and order, and turns each button tap into an
 * ISortableView.onSortChanged call with the next rule and order. The rule is mapped to the
 * dialog's SORT_BY_* value only to mark the current button. The bind methods wire taps and are
 * chained before getDialog. lastRule and lastOrder are fixed at construction, so a helper works
 * out every order against the one state it was built with.
 */
package com.baidu.netdisk.ui.sortdialog

import android.app.Activity
import com.baidu.netdisk.component.base.R

/**
 * 排序弹窗的封装，负责规则/顺序换算：
 *  - 点击上次使用的规则：切换顺序
 *  - 点击其他规则：使用该规则的默认顺序
 * 构造时传入 (lastRule, lastOrder, sortView)，bind*Click() 后通过 getDialog() 获取弹窗。
 */
class SortDialogHelper(
        activity: Activity,
        private val lastRule: Int,
        private val lastOrder: Int,
        private val sortView: ISortableView
) {
    /**
     * Built eagerly in the initializer; it can call mapLastRuleToSortType because lastRule is a
     * constructor property and is already set.
     */
    private val sortDialog: SortDialog = SortDialog(
            activity,
            R.style.BaiduNetDiskCompatDialogTheme,
            mapLastRuleToSortType(),
            lastOrder
    )

    /**
     * 把已有单维度 rule 映射到弹窗内部的 SORT_BY_* 指针，用于让"上次使用"项高亮。
     */
    private fun mapLastRuleToSortType(): Int = when (lastRule) {
        // Rule 1 and unknown values such as -1 map to SORT_BY_TIME.
        0 -> SortDialog.SORT_BY_NAME
        2 -> SortDialog.SORT_BY_FILE_CATEGORY
        3 -> SortDialog.SORT_BY_FILE_SIZE
        4 -> SortDialog.SORT_BY_ATIME
        else -> SortDialog.SORT_BY_TIME
    }

    /**
     * 时间排序项。点击：同一项再点切换顺序；否则默认降序。
     */
    fun bindSortTimeClick(): SortDialogHelper {
        // onSortChanged receives rule 1; SORT_BY_TIME only serves the marking inside the dialog,
        // so the two numberings must be kept apart.
        sortDialog.setSortTimeClickListener {
            sortView.onSortChanged(
                    1,
                    resolveOrder(1)
            )
        }
        return this
    }

    /**
     * 名称排序项。点击：同一项再点切换顺序；否则默认升序。
     */
    fun bindSortNameClick(): SortDialogHelper {
        sortDialog.setSortNameClickListener {
            sortView.onSortChanged(0, resolveOrder(0))
        }
        return this
    }

    /**
     * 文件类型排序项。点击：同一项再点切换顺序；否则默认升序。
     */
    fun bindSortFileCategoryClick(): SortDialogHelper {
        sortDialog.setSortFileCategoryClickListener {
            sortView.onSortChanged(
                    2,
                    resolveOrder(2)
            )
        }
        return this
    }

    /**
     * 文件大小排序项。点击：同一项再点切换顺序；否则默认降序。
     */
    fun bindSortFileSizeClick(): SortDialogHelper {
        sortDialog.setSortFileSizeClickListener {
            // Example with lastRule 3 and lastOrder 1: tapping size gives 2, and tapping name
            // gives its default 1. With lastOrder 0, a repeat tap on size also gives 2.
            sortView.onSortChanged(3, resolveOrder(3))
        }
        return this
    }

    /**
     * 添加时间排序项。点击：同一项再点切换顺序；否则默认降序。
     */
    fun bindSortATimeClick(): SortDialogHelper {
        sortDialog.setSortATimeClickListener {
            sortView.onSortChanged(
                    4,
                    resolveOrder(4)
            )
        }
        return this
    }

    /**
     * Returns the one dialog built at construction, so bind calls made before or after this act on
     * the same sheet.
     */
    fun getDialog(): SortDialog = sortDialog

    /**
     * 决定点击指定 rule 后写回 orderValue。
     */
    private fun resolveOrder(rule: Int): Int =
            if (rule == lastRule) toggledOrderOfLast() else defaultOrderFor(rule)

    /**
     * 同一项再点一次：切换顺序。
     * lastOrder 为 2 时翻为 1；其余情形翻为 2。
     */
    private fun toggledOrderOfLast(): Int =
            if (lastOrder == 2) 1
            else 2

    /**
     * 首次点击某项：名称、文件类型默认升序(1)，其余默认降序(2)。
     */
    private fun defaultOrderFor(rule: Int): Int = when (rule) {
        // 默认升序的项
        0,
        2 -> 1
        // 其他单维度项默认降序
        else -> 2
    }
}
