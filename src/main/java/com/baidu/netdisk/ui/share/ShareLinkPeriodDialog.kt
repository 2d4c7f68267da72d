/*
 * Shows a bottom-anchored, full-width dialog for picking how long a share stays valid: forever, 7,
 * 14 or 30 days, or a custom date from a date picker. Each option goes through switchMode, which
 * records periodMode and shows that row's checkmark. A fixed option then calls dismiss, which
 * reports the mode and the custom date string to refreshListener. When memoryMode is on, the
 * chosen mode and custom date are stored in AppConfig4 under modeKey and customKey, and initData
 * restores them at construction. The init block must inflate the views before initData runs,
 * because switchMode only touches views once contentContainer is set.
 */
package com.baidu.netdisk.ui.share

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ui.DateSelectDialog
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.bralatec.themeskin.loader.ThemeSkinLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 分享有效期选择弹窗
 */
class ShareLinkPeriodDialog @JvmOverloads constructor(
    context: Context,
    mode: Boolean = false,
    val modeKey: String = MODE_KEY,
    val customKey: String = CUSTOM_KEY,
    /*
    * 更新后的分享有效期，数组内从左到右依次为：7天有效期、14天有效期、30天有效期。
    */
    private val validPeriodDays: List<String>? = null
) : Dialog(context, R.style.BaiduNetDiskDialogTheme) {

    /**
     * These ints are what onPeriodChanged and the finish callback receive, and what is stored
     * under modeKey, so changing a value would misread previously saved choices.
     */
    companion object {
        private const val MODE_FOREVER = 0      //永久分享

        private const val MODE_SEVEN_DAY = 1    //7天

        private const val MODE_CUSTOM = 2       //自定义

        private const val MODE_FOURTEEN_DAY = 3 //14天

        private const val MODE_THIRTY_DAY = 4   //30天

        //记忆切换模式的key值
        private const val MODE_KEY = "share_period_mode_key"

        private const val CUSTOM_KEY = "share_period_custom_key"

        //一天的毫秒数
        private const val ONE_DAY_MILLIS = 86400000L
    }


    /**
     * switchMode checks this for null and skips all view updates until initView has inflated the
     * layout.
     */
    private var contentContainer: View? = null

    //"永久", "7天", "自定义时间"容器
    private var foreverContainer: ViewGroup? = null
    private var sevenDayContainer: ViewGroup? = null
    private var customContainer: ViewGroup? = null
    private var back: View? = null
    private var cancel: View? = null
    private var finish: View? = null

    //自定义时间展示tips
    private var customTips: TextView? = null


    //当前切换模式
    private var periodMode = MODE_FOREVER
    /**
     * The custom date as text in dateFormat's pattern. It is null until a date is picked or
     * restored, and switchMode leaves it unchanged when a non-custom mode is chosen.
     */
    private var periodTime: String? = null

    //日期展示格式
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)

    //是否记忆上次选择
    private var memoryMode: Boolean

    /**
     * Receives the mode constant and the custom date string, which is empty when none was set.
     */
    interface IRefreshListener {
        /**
         * 有效期发生改变
         */
        fun onPeriodChanged(mode: Int, time: String)
    }

    /**
     * Called by the overridden dismiss, so it fires on every close path except dismissAndRefresh.
     */
    private var refreshListener: IRefreshListener? = null

    private var foreverTitle: TextView? = null
    private var foreverTips: TextView? = null

    /**
     * The order matters: window settings first, then memoryMode, then views, then the initial
     * selection, because initData reads memoryMode and needs the inflated views.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        /*
        * 此处重新编辑了window属性：底部弹出，宽度铺满
        */
        window?.run {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            // Builds fresh LayoutParams if the window has none, so the width and height overrides
            // always apply.
            attributes = (attributes ?: WindowManager.LayoutParams()).also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setWindowAnimations(R.style.BottomDialog_Animation)

        }
        // Must be set before initData, since switchMode and the memory branch both read it.
        memoryMode = mode
        initView()
        initData()
    }

    private fun initView() {
        // Inflated with no parent, so the full width comes from the window attributes set above.
        contentContainer = LayoutInflater.from(context).inflate(R.layout.layout_share_period_dialog, null)
        contentContainer?.run {
            setContentView(this)
            sevenDayContainer = contentContainer?.findViewById(R.id.period_seven_day)
            foreverContainer = contentContainer?.findViewById(R.id.period_forever)
            customContainer = contentContainer?.findViewById(R.id.period_custom)
            customTips = contentContainer?.findViewById(R.id.custom_tips)
            back = contentContainer?.findViewById(R.id.back)
            cancel = contentContainer?.findViewById(R.id.cancel)
            finish = contentContainer?.findViewById(R.id.finish)

            //自定义：唤起日期选择Dialog
            customContainer?.setOnClickListener {
                handlePeriodAction()
            }
            // Each fixed option selects its mode, persisting it when memoryMode is on, then closes
            // the dialog. The overridden dismiss notifies the listener.
            foreverContainer?.setOnClickListener {
                switchMode(MODE_FOREVER)
                dismiss()
            }
            sevenDayContainer?.setOnClickListener {
                switchMode(MODE_SEVEN_DAY)
                dismiss()
            }
            // Uses the dialog's non-null findViewById for the 14- and 30-day rows, so a layout
            // without these ids fails here.
            this@ShareLinkPeriodDialog.findViewById<ConstraintLayout>(R.id.period_fourteen_day).setOnClickListener {
                switchMode(MODE_FOURTEEN_DAY)
                dismiss()
            }
            this@ShareLinkPeriodDialog.findViewById<ConstraintLayout>(R.id.period_thirty_day).setOnClickListener {
                switchMode(MODE_THIRTY_DAY)
                dismiss()
            }
            back?.setOnClickListener {
                dismiss()
            }
            cancel?.setOnClickListener {
                dismiss()
            }

            // Labels are applied only when exactly three are given. For example, a list of two is
            // ignored and the layout's default texts stay.
            validPeriodDays?.let { days ->
                if (days.size != 3) {
                    return@let
                }
                this@ShareLinkPeriodDialog.findViewById<TextView>(R.id.legal_seven)?.text = days.getOrNull(0)
                this@ShareLinkPeriodDialog.findViewById<TextView>(R.id.legal_fourteen)?.text = days.getOrNull(1)
                this@ShareLinkPeriodDialog.findViewById<TextView>(R.id.legal_thirty)?.text = days.getOrNull(2)
            }

            setDark()
        }
    }

    /**
     * With memory on, restores the saved mode and falls back to MODE_THIRTY_DAY when nothing is
     * stored. It passes memory=false so restoring does not rewrite the store. A restored
     * MODE_CUSTOM also reloads the date in switchMode.
     */
    private fun initData() {
        if (memoryMode) {
            switchMode(AppConfig4.getInstance().getInt(modeKey, MODE_THIRTY_DAY), false)
        } else {
            switchMode(MODE_FOREVER, false) //默认选中永久分享
        }

    }

    override fun onBackPressed() {
        // The base onBackPressed may already route through dismiss, which notifies the listener;
        // it is only notified here when the dialog is still shown.
        super.onBackPressed()
        //通知外部Period发生变化
        if (isShowing) {
            refreshListener?.onPeriodChanged(periodMode, periodTime.orEmpty())
        }
    }

    /**
     * The listener runs before the window closes, on back, cancel, option taps and finish. A null
     * periodTime is sent as an empty string.
     */
    override fun dismiss() {
        refreshListener?.onPeriodChanged(periodMode, periodTime.orEmpty())
        super.dismiss()
    }


    /**
     * 模式切换
     */
    private fun switchMode(mode: Int, memory: Boolean = true) {
        // Recorded even when views are not ready, so the reported mode always follows the last
        // call.
        periodMode = mode
        if (contentContainer != null) {
            //隐藏所有选中图标
            hideAllImage()
            // A mode outside the five constants, such as a stale stored int, leaves every
            // checkmark hidden but is still kept in periodMode.
            when (mode) {
                MODE_FOREVER -> {
                    findViewById<ImageView>(R.id.select_second_line).visibility = View.VISIBLE
                }
                MODE_SEVEN_DAY -> {
                    findViewById<ImageView>(R.id.select_seven).visibility = View.VISIBLE
                }
                MODE_CUSTOM -> {
                    findViewById<ImageView>(R.id.select_custom_line).visibility = View.VISIBLE
                    // In memory mode the date is reread from the store rather than from
                    // periodTime. An empty stored value leaves both the tips text and periodTime
                    // unchanged.
                    val time = if (memoryMode) AppConfig4.getInstance().getString(customKey, "") else periodTime
                    if (!time.isNullOrEmpty()) {
                        customTips?.text = time
                        periodTime = time
                    }
                }
                MODE_THIRTY_DAY -> {
                    findViewById<ImageView>(R.id.select_thirty).visibility = View.VISIBLE
                }
                MODE_FOURTEEN_DAY -> {
                    findViewById<ImageView?>(R.id.select_fourteen)?.visibility = View.VISIBLE
                }
            }
        }
        //保存上次选择
        if (memory && memoryMode) {
            AppConfig4.getInstance().putInt(modeKey, mode)
        }
    }

    /**
     * Clears all five checkmarks so that, for a known mode, exactly one is visible after
     * switchMode.
     */
    private fun hideAllImage() {
        findViewById<ImageView>(R.id.select_seven).visibility = View.GONE
        findViewById<ImageView>(R.id.select_fourteen).visibility = View.GONE
        findViewById<ImageView>(R.id.select_thirty).visibility = View.GONE
        findViewById<ImageView>(R.id.select_second_line).visibility = View.GONE
        findViewById<ImageView>(R.id.select_custom_line).visibility = View.GONE
    }


    /**
     * 自定义时间点击逻辑处理
     */
    private fun handlePeriodAction() {
        // Lower bound of the picker: now plus one day. For example, 10:00 today becomes 10:00
        // tomorrow.
        val startDate = Calendar.getInstance().apply {
            //取当前时间 +1day (允许自定义有效期时间最短为明天)
            timeInMillis = TimeUtils2.getTime() + ONE_DAY_MILLIS
        }

        val targetDate = Calendar.getInstance()
        val lastTime = AppConfig4.getInstance().getString(customKey, "")
        targetDate.apply {
            // A saved date is used as the initial selection only if it is strictly later than now
            // plus one day. Otherwise the picker opens on tomorrow, which keeps the initial value
            // inside the allowed range.
            timeInMillis = if (lastTime.isNotEmpty() && memoryMode) {
                //上次选择的时间不晚于明天时，取明天
                DateUtils.stringToDate(
                    lastTime,
                    "yyyy年MM月dd日"
                ).time.takeIf {
                    it > TimeUtils2.getTime() + ONE_DAY_MILLIS
                } ?: (TimeUtils2.getTime() + ONE_DAY_MILLIS)
            } else {
                TimeUtils2.getTime() + ONE_DAY_MILLIS
            }
        }

        // The picker's range runs from tomorrow to getEndDate, about one year ahead, and it opens
        // on targetDate.
        DateSelectDialog.Builder(context).apply {
            setStartCalendar(startDate)
            setEndCalendar(getEndDate())
            setCurrentCalendar(targetDate)
            setListener(object : DateSelectDialog.OnDateSetListener {
                // Left empty; the selection is handled only through onDateCalendar.
                override fun onDateString(date: String) {
                }

                override fun onDateCalendar(calendar: Calendar) {
                    // Stores the formatted date before switchMode(MODE_CUSTOM), because in memory
                    // mode switchMode reads the date back from the store. The dialog stays open
                    // after picking.
                    val time = dateFormat.format(calendar.time)
                    periodTime = time
                    customTips?.text = time
                    if (memoryMode) {
                        AppConfig4.getInstance().putString(customKey, time)
                    }
                    //切换到自定义有效期
                    switchMode(MODE_CUSTOM)
                }
            })
        }.show()
    }

    /**
     * Returns the same calendar day one year ahead. For example, March 15 (MONTH 2):
     * getMaxDay(year, 3) is 31, so 15/31 = 0 leaves the month unchanged and 15%31 = 15 keeps the
     * day.
     */
    private fun getEndDate(): Calendar {
        val calendar = Calendar.getInstance()
        var nowMonth = calendar.get(Calendar.MONTH)
        var nowYear = calendar.get(Calendar.YEAR)
        var nowDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.YEAR, nowYear + 1)
        // When the day equals the month length, this moves forward one month. For example, April
        // 30 (MONTH 3): 30/30 = 1 gives MONTH 4, and the day 0 set below resolves back to April 30
        // of the next year.
        calendar.set(Calendar.MONTH, nowMonth + nowDay / getMaxDay(nowYear, nowMonth + 1))
        // The day is taken modulo the month length, so a day equal to getMaxDay becomes 0, which
        // Calendar resolves as the last day of the previous month. Calendar.MONTH is zero-based
        // while getMaxDay tests 2, 4, 6, 9 and 11, so the month index is passed to it plus one.
        calendar.set(Calendar.DAY_OF_MONTH, nowDay % getMaxDay(nowYear, nowMonth + 1))
        return calendar
    }

    /**
     * Takes a one-based month and the current year, not the target year. Any year divisible by 4
     * gets a 29-day February; for example, month 2 in such a year returns 29.
     */
    private fun getMaxDay(year: Int, month: Int): Int {
        return when {
            year % 4 == 0 && month == 2 -> 29
            month == 2 -> 28
            isDay30(month) -> 30
            else -> 31
        }
    }

    /**
     * One-based months with 30 days. Callers check February first, so it never reaches this test.
     */
    private fun isDay30(month: Int): Boolean {
        return month == 4 || month == 6 || month == 9 || month == 11
    }

    /**
     * 7天、14天、30天选项是否展示
     */
    fun daysVisible(visible: Boolean) {
        if (visible) {
            sevenDayContainer?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.period_fourteen_day).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.period_thirty_day).visibility = View.VISIBLE
        } else {
            sevenDayContainer?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.period_fourteen_day).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.period_thirty_day).visibility = View.GONE
        }
    }

    /**
     * 回调当前有效期后关闭弹窗（不通知refreshListener）
     */
    fun dismissAndRefresh(refresh: (Int, String) -> Unit) {
        refresh.invoke(periodMode, periodTime ?: "")
        super.dismiss()
    }

    /**
     * 设置完成回调
     */
    fun setFinishVisible(finishCallBack: (Long) -> Unit) {
        finish?.let {
            with(it) {
                visibility = View.VISIBLE
                back?.visibility = View.GONE
                cancel?.visibility = View.VISIBLE
                setOnClickListener {
                    val time = periodTime
                    // Reports the custom date as epoch seconds, or -1 for every other mode. The
                    // dismiss that follows also notifies refreshListener.
                    finishCallBack.invoke(
                        if (periodMode == MODE_CUSTOM && time != null) {
                            DateUtils.stringToDate(
                                time,
                                "yyyy年MM月dd日"
                            ).time / 1000
                        } else {
                            -1L
                        }
                    )
                    dismiss()
                }
            }
        }
    }

    fun setRefreshListener(listener: IRefreshListener) {
        this.refreshListener = listener
    }

    /**
     * Does nothing unless the password item is shown. The two forever-row text views are looked up
     * once and cached.
     */
    fun updateWpDocumentSelectDialog(isShowPasswordItem: Boolean, isChecked: Boolean) {
        if (!isShowPasswordItem) {
            return
        }
        if (foreverTitle == null) {
            foreverTitle = findViewById<TextView>(R.id.legal_second_line)
        }
        if (foreverTips == null) {
            foreverTips = findViewById<TextView>(R.id.second_tip)
        }
        if (isChecked) {
            foreverContainer?.isClickable = true
            foreverTips?.setText(R.string.forever_share_tip)
            foreverTitle?.setTextColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1)
            )
            foreverTips?.setTextColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1)
            )
        } else {
            // Marks the forever row as not clickable and greys its text with the gc47 colour. The
            // checked branch restores the clickable flag and the gc1 colour.
            foreverContainer?.isClickable = false
            foreverTips?.setText(R.string.share_period_forever_toast)
            foreverTitle?.setTextColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc47)
            )
            foreverTips?.setTextColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc47)
            )
        }
    }

    /**
     * Runs once during initView and colours the views from the current skin. The lookups are
     * non-null, so every id here must exist in the layout.
     */
    private fun setDark() {
        val themeColor = ThemeSkinLoader.getInstance()
        findViewById<UIConstraintLayout>(R.id.layout_share_period_dialog).apply {
            setBackgroundColor(themeColor.getColor(R.color.ui_color_gc6))
        }
        findViewById<View>(R.id.line).apply {
            setBackgroundColor(themeColor.getColor(R.color.ui_color_gc5))
        }
        findViewById<TextView>(R.id.title).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc1))
        }
        findViewById<TextView>(R.id.text_seven).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc1))
        }
        findViewById<TextView>(R.id.text_fourteen).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc1))
        }
        findViewById<TextView>(R.id.text_thirty).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc1))
        }
        findViewById<TextView>(R.id.legal_second_line).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc1))
        }
        findViewById<TextView>(R.id.second_tip).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc2))
        }
        findViewById<TextView>(R.id.legal_custom_line).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc1))
        }
        findViewById<TextView>(R.id.custom_tips).apply {
            setTextColor(themeColor.getColor(R.color.ui_color_gc2))
        }
    }
}
