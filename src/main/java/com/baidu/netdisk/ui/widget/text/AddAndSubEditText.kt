/*
 * A counter widget that pairs a numeric EditText with plus and minus image buttons, kept within
 * optional max and min bounds. The init block inflates the layout, looks up the three views and
 * then attaches click and text listeners. Both button clicks and typing end by changing the text.
 * The TextWatcher then clamps the value, recolors the icons and passes currentCount to the
 * listener set through setRefreshListener. The checked and unChecked methods switch the widget
 * between an editable, colored state and a gray one whose buttons and field no longer respond.
 */
package com.baidu.netdisk.ui.widget.text

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.netdisk.component.base.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.expect
import com.bralatec.themeskin.util.SkinResourcesUtils
import com.bralatec.themeskin.loader.ThemeSkinLoader

@Tag("AddAndSubEditText")
class AddAndSubEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var countView: EditText? = null
    private var add: ImageView? = null
    private var sub: ImageView? = null
    /**
     * Upper bound for the count. When it is null the plus button adds without limit, and in
     * checked a value of 0 is treated the same as no limit.
     */
    var max: Long? = null
    /**
     * Lower bound for the count. When it is null the minus button can go below zero, and checked
     * treats null as 0 when deciding whether to gray the minus icon.
     */
    var min: Long? = null

    private var refreshListener: ICountRefreshListener? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.inflate(R.layout.add_and_sub_edit_text_layout, this)
        // initViews has to run before addListener, because the listeners are attached to the views
        // it looks up.
        initViews()
        addListener()
    }

    private fun initViews() {
        countView = findViewById(R.id.count)
        countView?.background = SkinResourcesUtils.getDrawable(R.drawable.edit_text_bg)
        add = findViewById(R.id.add)
        sub = findViewById(R.id.sub)
        // This text is set before addListener runs, so the TextWatcher does not fire for the
        // default and no refresh is reported.
        countView?.setText(CountDefaults.DEFAULT_COUNT_TEXT)
        // The minus icon starts gray to match the default count.
        sub?.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.sub_gray))
    }

    fun setCurrentCount(count: Int) {
        countView?.setText(count.toString())
    }

    fun setAddGray() {
        add?.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.add_gray))
    }

    val currentCount: Int
        get() {
            // The count stays 0 unless the parse inside expect assigns it.
            var count = 0
            expect {
                count = countView?.text.toString().toInt()
            }
            return count
        }

    private fun setTextColor(resId: Int) {
        countView?.setTextColor(ThemeSkinLoader.getInstance().getColor(resId))
    }

    fun checked() {
        "设置选中".d()
        setTextColor(R.color.ui_color_gc1)
        add?.isClickable = true
        sub?.isClickable = true
        countView?.isFocusableInTouchMode = true
        countView?.isFocusable = true
        countView?.requestFocus()

        var count = 0
        expect {
            count = countView?.text.toString().toInt()
        }
        // Example: with max 10, min 0 and text "10", plus turns gray and minus stays normal; with
        // max null or 0, plus never grays here.
        val max = this.max ?: 0L
        val min = this.min ?: 0L
        if (count >= max && max != 0L) {
            add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add_gray))
        } else {
            add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add))
        }
        if (count <= min) {
            sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub_gray))
        } else {
            sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub))
        }
    }

    fun unChecked() {
        "设置未选中".d()
        // Turning off clickability and focus keeps the buttons and field from changing the count
        // while unchecked.
        add?.isClickable = false
        sub?.isClickable = false
        countView?.isFocusable = false
        countView?.isFocusableInTouchMode = false

        setTextColor(R.color.ui_color_gc2)
        add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add_gray))
        sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub_gray))
    }

    private fun addListener() {
        add?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var count = 0
                expect {
                    count = countView?.text.toString().toInt()
                }
                // With no max, each tap raises the count by one.
                if (max == null) {
                    count++
                }
                if (max != null) {
                    // Example: with max 5 and text "4", the count becomes 5, which reaches the
                    // bound, so plus turns gray; a second tap leaves it at 5.
                    if (count < (max ?: 0L)) {
                        count++
                    }
                    // 达到最大值 +号变成灰色
                    if (count >= (max ?: 0L)) {
                        add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add_gray))
                    } else {
                        add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add))
                    }
                }
                // Every tap sets minus to normal, even if the count is still at min; the setText
                // below then runs the TextWatcher, which regrays minus when min is set.
                sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub))
                countView?.setText(count.toString())
            }
        })

        countView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The value is reported before clamping, so the listener sees an out-of-range
                // typed value first; the clamping setText runs this watcher again with the bounded
                // value.
                refreshListener?.onCountRefreshed(currentCount)
                if (s != null) {
                    "光标放到最后".d()
                    // Moves the cursor to the end after each change, including text set by the
                    // buttons.
                    Selection.setSelection(s as Spannable, s.length)
                }

                // Empty text skips the bounds checks, so the icons keep their previous look.
                if (s.toString().isEmpty()) {
                    return
                }
                var count: Long = s.toString().toLong()
                "设置次数 $count".d()
                max?.let { maxValue ->
                    if (count > maxValue) {
                        count = maxValue
                        // Example: with max 10, typing 25 sets the text to 10; the re-entered
                        // watcher reports 10 and grays plus.
                        countView?.setText(count.toString())
                    }
                    if (count >= maxValue) {
                        add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add_gray))
                    } else {
                        add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add))
                    }
                }
                min?.let { minValue ->
                    if (count < minValue) {
                        count = minValue
                        // Like the max branch, this setText runs the watcher again with the raised
                        // value.
                        countView?.setText(count.toString())
                    }
                    if (count <= minValue) {
                        sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub_gray))
                    } else {
                        sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub))
                    }
                }
            }
        })

        sub?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var count = 0
                expect {
                    count = countView?.text.toString().toInt()
                }
                // With no min, each tap lowers the count, which can go negative.
                if (min == null) {
                    count--
                }
                if (min != null) {
                    // Example: with min 1 and text "2", the count becomes 1, which reaches the
                    // bound, so minus turns gray.
                    if (count > (min ?: 0L)) {
                        count--
                    }
                    // 减为<=最小值 -号变成灰色
                    if (count <= (min ?: 0L)) {
                        sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub_gray))
                    } else {
                        sub?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.sub))
                    }
                }
                // Any minus tap sets plus back to normal.
                add?.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.add))
                countView?.setText(count.toString())
            }

        })
    }

    /**
     * Called from afterTextChanged with currentCount on every text change.
     */
    interface ICountRefreshListener {
        fun onCountRefreshed(count: Int)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setRefreshListener(listener: ICountRefreshListener) {
        refreshListener = listener
    }
}
