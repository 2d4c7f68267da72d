/*
 * A sort row made of a label and an icon, set up from XML attributes and then marked as selected
 * either by colour or with a rise or drop icon. The one- and two-argument constructors chain to
 * the three-argument one. That one inflates the row's layout into this view, reads the styleable
 * attributes and applies them in initView. setButtonSelected and refreshOrderIcon each set the
 * label colour and icon visibility directly, so whichever runs last decides the look.
 */
package com.baidu.netdisk.ui.sortdialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.netdisk.component.base.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class TimelineSortButton : RelativeLayout {
    private val btnText: String
    private val textSize: Float
    /**
     * Changed only by setButtonSelected; refreshOrderIcon leaves it as it is.
     */
    var btnSelected = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int)
            : super(context, attr, defStyleAttr) {
        // Inflating into this must come before initView, whose findViewById calls look up the
        // inflated label and icon.
        LayoutInflater.from(context).inflate(R.layout.timeline_sort_button, this)
        val typeArray = context.obtainStyledAttributes(attr, R.styleable.TimelineSortButton)
        // Read as a pixel dimension to match the COMPLEX_UNIT_PX used in initView; a missing
        // attribute yields 0.
        textSize = typeArray.getDimension(R.styleable.TimelineSortButton_sbTextSize, 0F)
        btnText = typeArray.getString(R.styleable.TimelineSortButton_sbText) ?: ""
        btnSelected = typeArray.getBoolean(R.styleable.TimelineSortButton_sbSelected, false)
        initView()
        // The typed array is recycled only after its values have been copied into fields and
        // applied.
        typeArray.recycle()
    }

    private fun initView() {
        (findViewById<View>(R.id.button_text) as TextView).text = btnText
        (findViewById<View>(R.id.button_text) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setButtonSelected(btnSelected)
    }

    fun setButtonSelected(isSelected: Boolean) {
        btnSelected = isSelected
        // The selected colour comes from plain resources, while the unselected colour is read
        // through ThemeSkinLoader.
        if (isSelected) {
            (findViewById<View>(R.id.button_text) as TextView).setTextColor(context.resources.getColor(R.color.light_blue))
            (findViewById<View>(R.id.select_icon) as ImageView).visibility = VISIBLE
        } else {
            (findViewById<View>(R.id.button_text) as TextView).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_lighter_black))
            (findViewById<View>(R.id.select_icon) as ImageView).visibility = GONE
        }
    }


    /**
     * @param order 1 为升序图标，其余为降序图标
     */
    fun refreshOrderIcon(selected: Boolean, order: Int) {
        // An unselected row gets the same look as setButtonSelected(false), but btnSelected is not
        // cleared.
        if (!selected) {
            (findViewById<View>(R.id.button_text) as TextView).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_lighter_black))
            (findViewById<View>(R.id.select_icon) as ImageView).visibility = GONE
            return
        }

        // The image is replaced only for a selected row; an unselected row keeps its last image,
        // just hidden.
        val resId: Int = if (order == 1) {
            R.drawable.video_sort_popup_icon_rise
        } else {
            R.drawable.video_sort_popup_icon_drop
        }
        (findViewById<View>(R.id.button_text) as TextView).setTextColor(context.resources.getColor(R.color.light_blue))
        (findViewById<View>(R.id.select_icon) as ImageView).visibility = VISIBLE
        (findViewById<View>(R.id.select_icon) as ImageView).setImageDrawable(context.resources.getDrawable(resId))
    }
}
