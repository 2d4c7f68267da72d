/*
 * Card with a type label and a grid that callers fill. At construction the layout is inflated into
 * this view, four child views are bound, and their colors and background come from
 * ThemeSkinLoader's current skin resources. Callers then set the label with setCardType and append
 * content with addGridView.
 */
package com.baidu.netdisk.ui.cloudfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.baidu.netdisk.filesystemcommon.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class ToolsCardView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * These lateinit fields are assigned by initViews during init, so they are set before any
     * public method can run.
     */
    private lateinit var mTypeView: TextView
    private lateinit var mGridView: GridLayout
    private lateinit var mDivider:View
    private lateinit var mCardView:RelativeLayout

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.tools_card_item, this, true)
        initViews()
    }

    private fun initViews() {
        mCardView = findViewById(R.id.title_bar_general_root_view)
        mTypeView = findViewById(R.id.tools_type_name)
        mGridView = findViewById(R.id.tools_grid)
        mDivider = findViewById(R.id.tools_divider)
        initDark()
    }

    /**
     * Skin colors and the card background are applied only here, once at construction.
     */
    private fun initDark() {
        mDivider.setBackgroundColor(ThemeSkinLoader.getSkinResources().getColor(com.baidu.netdisk.component.base.R.color.document_tools_divder))
        mCardView.background = ThemeSkinLoader.getSkinResources().getDrawable(com.baidu.netdisk.component.base.R.drawable.document_tools_card_bg)
        mTypeView.setTextColor(ThemeSkinLoader.getSkinResources().getColor(com.baidu.netdisk.component.base.R.color.document_tools_text))
    }

    fun setCardType(type: String) {
        mTypeView.text = type
    }

    fun addGridView(view:GridLayout) {
        // Each call appends the given GridLayout as a child of the inner grid.
        mGridView.addView(view)
    }

}
