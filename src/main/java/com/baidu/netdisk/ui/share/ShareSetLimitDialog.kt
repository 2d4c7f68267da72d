/*
 * Shows a bottom sheet where the user picks between no limit and a limited count held in a
 * plus/minus field bounded to 1..100. Construction inflates the layout, binds views and selects a
 * mode from count. A caller may set count and privilegeCount before show, and onStart applies a
 * positive count. Finish reads the field, rejects a limited count below privilegeCount with a
 * toast, and otherwise reports the count, or 0 for no limit, through the listener before
 * dismissing.
 */
package com.baidu.netdisk.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.widget.text.AddAndSubEditText
import com.baidu.netdisk.util.ToastUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * Acts as its own click listener for the back, finish and two option rows.
 */
class ShareSetLimitDialog(context: Context) : BottomSheetDialog(context, R.style.BaiduNetDiskCompatDialogTheme),
    View.OnClickListener {

    private var root: View? = null
    private var back: ImageView? = null
    private var hint: TextView? = null
    private var finish: TextView? = null
    private var title: TextView? = null
    private var notLimitLayout: ConstraintLayout? = null
    private var limitLayout: ConstraintLayout? = null
    private var notLimitImage: ImageView? = null
    private var limitImage: ImageView? = null
    private var editText: AddAndSubEditText? = null
    /**
     * Chosen count, where 0 means no limit; read by initMode and overwritten by handle from the
     * field.
     */
    var count: Int = 0
    /**
     * Lowest count a limited selection may finish with; at its default 0 any count passes.
     */
    var privilegeCount: Int = 0
    /**
     * 1 for limited, 0 for no limit; set only in switchMode and read by handle.
     */
    private var currentSelectMode: Long = 0L
    private var refreshListener: ILimitCountRefreshListener? = null

    /**
     * Runs when count is still 0, so initMode here always selects no limit; a count set later is
     * applied in onStart.
     */
    init {
        initView()
    }

    interface ILimitCountRefreshListener {
        fun onCountRefresh(count: Int)
    }

    /**
     * Views are looked up before initMode runs, because switchMode updates the images and the
     * field through these references.
     */
    private fun initView() {
        root =
            LayoutInflater.from(context).inflate(R.layout.layout_share_set_limit_dalog, null)
        // With a null root nothing is bound, so every view field stays null and later safe calls
        // do nothing.
        if (root != null) {
            setContentView(root!!)

            back = root?.findViewById(R.id.back)
            finish = root?.findViewById(R.id.finish)
            title = root?.findViewById(R.id.title)
            notLimitLayout = root?.findViewById(R.id.not_limit_layout)
            limitLayout = root?.findViewById(R.id.limit_layout)
            notLimitImage = root?.findViewById(R.id.not_limit_image)
            limitImage = root?.findViewById(R.id.limit_image)
            editText = root?.findViewById(R.id.edit)
            hint = root?.findViewById(R.id.hint)
            // The field starts at 1 even in no-limit mode, so switching to limited shows 1 unless
            // a count was given.
            editText?.max = ShareLimitDefaults.MAX_LIMIT_COUNT
            editText?.min = ShareLimitDefaults.MIN_LIMIT_COUNT
            editText?.setCurrentCount(ShareLimitDefaults.DEFAULT_LIMIT_COUNT.toInt())
            initMode()

            back?.setOnClickListener(this)
            finish?.setOnClickListener(this)
            notLimitLayout?.setOnClickListener(this)
            limitLayout?.setOnClickListener(this)
            editText?.setRefreshListener(object : AddAndSubEditText.ICountRefreshListener {
                override fun onCountRefreshed(count: Int) {
                    checkCount(count)
                }
            })

            // Colors from the skin utility are applied after binding, since setDarkView uses the
            // title and hint references.
            setDarkView(root!!)
        }
    }

    private fun setDarkView(view: View) {
        root?.setBackgroundColor(
            SkinResourcesUtils.getColor(R.color.ui_color_gc14)
        )
        title?.setTextColor(
            SkinResourcesUtils.getColor(R.color.ui_color_gc1)
        )
        hint?.setTextColor(
            SkinResourcesUtils.getColor(R.color.ui_color_gc47)
        )
        val selectLayout = view.findViewById<UIConstraintLayout>(R.id.select_layout)
        selectLayout?.setBackgroundColor(
            SkinResourcesUtils.getColor(R.color.ui_color_gc16)
        )
        val limitTitle = view.findViewById<TextView>(R.id.limit_title)
        limitTitle?.setTextColor(
            SkinResourcesUtils.getColor(R.color.ui_color_gc1)
        )
        val notLimitTitle = view.findViewById<TextView>(R.id.not_limit_title)
        notLimitTitle?.setTextColor(
            SkinResourcesUtils.getColor(R.color.ui_color_gc1)
        )
    }

    /**
     * Tints the hint only above 100, e.g. 101; a later lower count leaves the tint as it was.
     */
    private fun checkCount(count: Int) {
        if (count > 100) {
            hint?.setTextColor(
                SkinResourcesUtils.getColor(R.color.ui_color_gc33)
            )
        }
    }

    /**
     * Example: count 5 selects limited and sets the field to 5; count 0 selects no limit and
     * leaves the field value.
     */
    private fun initMode() {
        if (count > ShareLimitDefaults.DEFAULT_NO_LIMIT_COUNT) {
            switchMode(1L)
            editText?.setCurrentCount(count)
        } else {
            switchMode(0L)
        }
    }

    /**
     * Runs each time the dialog starts showing, so a count set between shows is applied then.
     */
    override fun onStart() {
        super.onStart()
        // Only a count given before show is loaded; with none, the mode a caller chose stays.
        if (count > ShareLimitDefaults.DEFAULT_NO_LIMIT_COUNT) {
            initMode()
        }
    }

    fun setRefreshListener(listener: ILimitCountRefreshListener) {
        refreshListener = listener
    }

    /**
     * Selects one of the two options.
     *
     * @param mode 1 selects the limited option, 0 the unlimited one
     */
    fun switchMode(mode: Long) {
        // Any mode other than 1 or 0 changes nothing, keeping the previous images and
        // currentSelectMode.
        if (mode == 1L) {
            currentSelectMode = 1L
            limitImage?.setImageDrawable(
                SkinResourcesUtils.getDrawable(
                    R.drawable.checked_blue
                )
            )
            notLimitImage?.setImageDrawable(
                SkinResourcesUtils.getDrawable(
                    R.drawable.unchecked_white
                )
            )
            editText?.checked()
        } else if (mode == 0L) {
            currentSelectMode = 0L
            notLimitImage?.setImageDrawable(
                SkinResourcesUtils.getDrawable(
                    R.drawable.checked_blue
                )
            )
            limitImage?.setImageDrawable(
                SkinResourcesUtils.getDrawable(
                    R.drawable.unchecked_white
                )
            )
            editText?.unChecked()
        }
    }

    /**
     * Tapping a row only changes the selection; nothing is reported until finish, and back
     * dismisses without calling the listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.not_limit_layout -> {
                switchMode(0L)
            }

            R.id.limit_layout -> {
                switchMode(1L)
            }

            R.id.finish -> {
                handle(currentSelectMode)
            }

            R.id.back -> {
                dismiss()
            }
        }

    }

    private fun handle(mode: Long) {
        // The field value replaces count even in no-limit mode or when rejected; a null field
        // gives 0.
        count = editText?.currentCount ?: 0
        // Example: privilegeCount 10, limited, field 5 shows the toast and the dialog stays open;
        // field 12 passes and reports 12.
        if (currentSelectMode == 1L && count < privilegeCount) {
            ToastUtils2.showToast(
                context.resources.getString(R.string.view_count_less_than_privilege_count, privilegeCount)
            )
            return
        }

        // With no listener set, finish neither reports nor dismisses, so the dialog stays open.
        if (refreshListener != null) {
            if (mode == 1L) {
                refreshListener?.onCountRefresh(count)
                dismiss()
            } else if (mode == 0L) {
                // No-limit mode reports 0, the same value that count uses for no limit.
                refreshListener?.onCountRefresh(ShareLimitDefaults.DEFAULT_NO_LIMIT_COUNT.toInt())
                dismiss()
            } else {
                dismiss()
            }

        }
    }
}
