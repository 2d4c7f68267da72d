/*
 * A 52dp, full-width single-line guide bar that inflates its layout and applies skin colours when
 * constructed. Callers then set its title list, button text and click action, and whether the
 * button and close area are visible. Each setter looks its child up by id on every call. The close
 * area shares its id with the one the show closure looks up on the parent view.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.platform.extension.setShown
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * ui 参考单行引导View
 */
@Tag("GuideSingleLineView")
class GuideSingleLineView constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {
    
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DimensionUtils.dip2px(context,52f)
        )
        setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc7))
        // Its own params are assigned before inflation, with the 52dp height converted to pixels.
        layoutParams = params
        layoutInflater.inflate(R.layout.view_guide_single_line, this)
        // The initial title colour comes from the current skin, and titleColor replaces it later.
        findViewById<TextFlipper>(R.id.guide_title).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
        
        // Setting a listener makes the row clickable, so taps on it are handled here and only
        // logged.
        setOnClickListener {
            d("click do ")
        }
    }
    
    fun titleColor(color: Int) {
        findViewById<TextFlipper>(R.id.guide_title).setTextColor(color)
    }

    fun background(color: Int) {
        setBackgroundColor(color)
    }

    fun title(textList: List<CharSequence>) {
        findViewById<TextFlipper>(R.id.guide_title).setTextList(textList)
    }

    /**
     * Each call replaces the previous click listener along with the text.
     */
    fun button(text: String?, clickListener: () -> Unit) {
        findViewById<Button>(R.id.btn_buy_vip).apply {
            setText(text)
        }

        findViewById<Button>(R.id.btn_buy_vip).setOnClickListener { clickListener() }
    }

    fun showButton(visible: Boolean) {
        findViewById<Button>(R.id.btn_buy_vip).setShown(visible)
    }

    fun showCloseImg(visible: Boolean) {
        findViewById<LinearLayout>(R.id.close_probationary_guide_layout).setShown(visible)
    }

    fun setCloseListener(listener: (View) -> Unit) {
        findViewById<LinearLayout>(R.id.close_probationary_guide_layout).setOnClickListener(listener)
    }
}
