/*
 * Row of search category tabs. Each tab view id maps to a category number, and a click reports
 * that number to clickListener. The owner sets selectCategory to highlight the matching tab; a
 * click does not select a tab by itself. Selection and enabled state are reapplied to every tab
 * whenever either one changes.
 */
package com.baidu.netdisk.ui.cloudfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ui.view.widget.UITextView

class SearchCategoryTab(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), View.OnClickListener {

    /**
     * Keeps the tabs in insertion order. The all tab maps to -1, which matches the initial
     * selectCategory, so that tab starts highlighted.
     */
    private val categoryIdMap = LinkedHashMap<Int, Int>()
    var selectCategory = -1
        set(value) {
            field = value
            updateViews()
        }
    var clickListener: OnSearchTabClickedListener? = null

    /**
     * initViews iterates this map, so the map must be filled before it runs.
     */
    init {
        categoryIdMap[R.id.tab_all] = -1
        categoryIdMap[R.id.tab_folder] = 0
        categoryIdMap[R.id.tab_photo] = 3
        categoryIdMap[R.id.tab_video] = 1
        categoryIdMap[R.id.tab_audio] = 2
        categoryIdMap[R.id.tab_document] = 4
        categoryIdMap[R.id.tab_other] = 6

        LayoutInflater.from(context).inflate(R.layout.search_category_tab, this, true)
        initViews()
    }

    private fun initViews() {
        categoryIdMap.keys.forEach {
            findViewById<View>(it).setOnClickListener(this)
        }
        updateViews()
    }

    private fun updateViews() {
        categoryIdMap.forEach {
            val tab = findViewById<UITextView>(it.key)
            // Only the tab whose category equals selectCategory is selected. For example, a value
            // of 5 is in no entry, so every tab is unselected.
            tab.isSelected = it.value == selectCategory
            tab.getHelper().setBackgroundColor(if (tab.isSelected) {
                tab.context.resources.getColor(R.color.ui_color_gc32)
            } else {
                tab.context.resources.getColor(R.color.ui_color_gc2)
            })

            // Each tab takes on the container's enabled state.
            tab.isEnabled = isEnabled
        }
    }

    override fun onClick(view: View?) {
        // A click from a view whose id is not in the map yields null and is ignored.
        val category = categoryIdMap[view?.id]
        if (category != null) {
            clickListener?.onTabClicked(category)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateViews()
    }
}
