package com.baidu.netdisk.ui.sortdialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.baidu.netdisk.component.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SortDialog : BottomSheetDialog {
    /**
     * Looked up once in initData and stays null if the layout lacks that id; every use goes
     * through ?., so a missing button is just skipped.
     */
    private var sort_name: TimelineSortButton? = null
    private var sort_atime: TimelineSortButton? = null
    private var sort_time: TimelineSortButton? = null
    private var root_view: LinearLayout? = null
    private var sortFileCategory: TimelineSortButton? = null
    private var sortFileSize: TimelineSortButton? = null

    /**
     * 弹窗
     */
    constructor(activity: Activity, theme: Int, sortType: Int, sortOrder: Int) : super(activity, theme) {
        // The content view must be set before initData, because the dialog's findViewById searches
        // this layout.
        setContentView(R.layout.layout_share_dir_sort_item_new)
        initData(sortType, sortOrder)
    }

    /**
     * 弹窗
     */
    constructor(activity: Activity, theme: Int, sortType: Int) : this(activity, theme, sortType, 0) {}

    /**
     * Set only by the ISortableView constructor; with the other constructors it stays null, and a
     * tap wired by offer just closes the sheet.
     */
    private var sortView: ISortableView? = null
    /**
     * -1 matches no rule, so until a rule is recorded every tap takes that rule's default order.
     */
    private var lastRule = -1
    private var lastOrder = 0

    /**
     * The sheet of a list that re-sorts itself (ISortableView's rules: 0 name, 1 modify time, 2 type,
     * 3 size, 4 opened time). Only the options added are offered; a tap on the rule in use flips its
     * order, another rule starts at its own order, as in SortDialogHelper.
     */
    constructor(activity: Activity, sortRule: Int, sortOrder: Int, sortView: ISortableView) :
            this(activity, R.style.BaiduNetDiskCompatDialogTheme, ruleToSortType(sortRule), sortOrder) {
        this.sortView = sortView
        lastRule = sortRule
        lastOrder = sortOrder
        // Only time and name are hidden here and shown again through offer; the other three
        // buttons keep whatever visibility the layout gives them.
        sort_time?.visibility = View.GONE
        sort_name?.visibility = View.GONE
    }

    private fun offer(button: TimelineSortButton?, rule: Int): SortDialog {
        button?.visibility = View.VISIBLE
        button?.setOnClickListener {
            // Example with lastRule 1 and lastOrder 2: tapping rule 1 gives 1, tapping 0 or 2
            // gives 1, tapping 3 or 4 gives 2. A lastOrder of 0 or 1 makes a repeat tap give 2.
            val order = if (rule == lastRule) (if (lastOrder == 2) 1 else 2) else if (rule == 0 || rule == 2) 1 else 2
            sortView?.onSortChanged(rule, order)
            close()
        }
        // Returning this lets add and with calls be chained before buildDialog.
        return this
    }

    fun addModifyTimeOption() = offer(sort_time, 1)

    fun addNameOption() = offer(sort_name, 0)

    fun addFileCategoryOption() = offer(sortFileCategory, 2)

    fun addFileSizeOption() = offer(sortFileSize, 3)

    fun addOpenTimeOption() = offer(sort_atime, 4)

    /**
     * The with* methods only forward to the matching add* method.
     */
    fun withModifyTimeSort() = addModifyTimeOption()

    fun withNameSort() = addNameOption()

    fun withCategorySort() = addFileCategoryOption()

    fun withSizeSort() = addFileSizeOption()

    fun withOpenTimeSort() = addOpenTimeOption()

    /** The sheet with the options added, to be shown. */
    fun buildDialog(): SortDialog = this

    private fun initData(sortType: Int, sortOrder: Int) {
        sort_name = findViewById<TimelineSortButton>(R.id.sort_name)
        sort_atime = findViewById<TimelineSortButton>(R.id.sort_a_time)
        sort_time = findViewById<TimelineSortButton>(R.id.sort_time)
        root_view = findViewById<LinearLayout>(R.id.root_view)
        sortFileCategory = findViewById<TimelineSortButton>(R.id.sort_file_category)
        sortFileSize = findViewById<TimelineSortButton>(R.id.sort_file_size)

        // 排序顺序的标识
        val isOrderIconVisible = showOrderIcon(sortOrder)

        if (!isOrderIconVisible) {  // use button text color
            // At most one button is marked, and only when sortType equals a SORT_BY_* constant;
            // any other value leaves every button unmarked.
            sort_time?.setButtonSelected(sortType == SORT_BY_TIME)
            sort_name?.setButtonSelected(sortType == SORT_BY_NAME)
            sort_atime?.setButtonSelected(sortType == SORT_BY_ATIME)
            sortFileCategory?.setButtonSelected(sortType == SORT_BY_FILE_CATEGORY)
            sortFileSize?.setButtonSelected(sortType == SORT_BY_FILE_SIZE)
        } else {  // use button icon
            sort_time?.refreshOrderIcon(sortType == SORT_BY_TIME, sortOrder)
            sort_name?.refreshOrderIcon(sortType == SORT_BY_NAME, sortOrder)
            sort_atime?.refreshOrderIcon(sortType == SORT_BY_ATIME, sortOrder)
            sortFileCategory?.refreshOrderIcon(sortType == SORT_BY_FILE_CATEGORY, sortOrder)
            sortFileSize?.refreshOrderIcon(sortType == SORT_BY_FILE_SIZE, sortOrder)
        }
    }

    /**
     * Unlike the ATime, category and size setters, this one and the name setter leave the button's
     * visibility as it is.
     */
    fun setSortTimeClickListener(click: () -> Unit) {
        sort_time?.setOnClickListener {
            // The callback runs before the close animation starts, so the sheet is still showing
            // when it runs.
            click.invoke()
            close()
        }
    }

    fun setSortATimeClickListener(click: () -> Unit) {
        sort_atime?.visibility = View.VISIBLE
        sort_atime?.setOnClickListener {
            click.invoke()
            close()
        }
    }

    fun setSortNameClickListener(click: () -> Unit) {
        sort_name?.setOnClickListener {
            click.invoke()
            close()
        }
    }

    fun setSortFileCategoryClickListener(click: () -> Unit) {
        sortFileCategory?.visibility = View.VISIBLE
        sortFileCategory?.setOnClickListener {
            click.invoke()
            close()
        }
    }

    fun setSortFileSizeClickListener(click: () -> Unit) {
        sortFileSize?.visibility = View.VISIBLE
        sortFileSize?.setOnClickListener {
            click.invoke()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing first drops any animation still attached before the slide-up is attached and
        // started.
        root_view?.clearAnimation()
        root_view?.animation = AnimationUtils.loadAnimation(context, R.anim.pop_slide_from_down_to_top)
        root_view?.animation?.startNow()
    }

    fun close() {
        // Returns at once when the sheet is not showing, so a call after dismissal starts no
        // animation.
        if (!isShowing) {
            return
        }
        val animation = AnimationUtils.loadAnimation(context, R.anim.pop_slide_from_top_to_down)
        // fillAfter keeps the sheet at its slid-out position between the end of the animation and
        // the dismissal.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Dismissal happens on the main thread: directly if the callback already runs
                // there, otherwise posted to it.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // isShowing is checked again because the sheet may have been dismissed in
                    // another way while the animation ran.
                    if (isShowing) {
                        dismiss()
                    }
                } else {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        if (isShowing) {
                            dismiss()
                        }
                    })
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        root_view?.clearAnimation()
        root_view?.startAnimation(animation)
    }

    override fun onBackPressed() {
        // Back runs the same slide-out as a tap instead of the superclass handling.
        close()
    }


    private fun showOrderIcon(sortOrder: Int) = sortOrder > 0

    companion object {
        /** ISortableView's rule as the item this sheet marks, as SortDialogHelper maps it. */
        private fun ruleToSortType(rule: Int) = when (rule) {
            // Rule 1 and any unknown rule, such as -1, fall to SORT_BY_TIME. For example, rule 4
            // marks the sort_atime button.
            0 -> SORT_BY_NAME
            2 -> SORT_BY_FILE_CATEGORY
            3 -> SORT_BY_FILE_SIZE
            4 -> SORT_BY_ATIME
            else -> SORT_BY_TIME
        }

        /**
         * These are the sortType codes compared in initData; they differ from ISortableView's rule
         * numbers, which ruleToSortType converts.
         */
        const val SORT_BY_TIME = 1  //时间排序
        const val SORT_BY_NAME = 2  // 名称排序
        const val SORT_BY_ATIME = 3 // 添加时间排序
        const val SORT_BY_FILE_CATEGORY = 4 // 文件类型排序
        const val SORT_BY_FILE_SIZE = 5 // 文件大小排序
    }

}
