/*
 * Wraps a Material TabLayout, inflated from a layout resource, inside a frame. Each tab is built
 * from a custom text view, and tab titles and those views are kept in parallel lists indexed by
 * tab position. setupWithViewPager installs a ViewPagerTabListener: on selection it moves the
 * pager to the tab's position and restyles every custom view, bolding and coloring the selected
 * one from the theme skin. canSelect has effect only after setupWithViewPager, because it goes
 * through that listener.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.component.base.R
import com.google.android.material.tabs.TabLayout
import com.bralatec.themeskin.loader.ThemeSkinLoader
import java.lang.ref.WeakReference

/**
 *
 * 自定义Tab
 */
class ContentSelectTabLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * TabLayout View 控件
     */
    var tabLayout: TabLayout? = null
    /**
     * 自定义Tab List
     */
    var customViewList: MutableList<View>? = null
        /**
         * Read by changeTabStatus by tab position; only this class can replace the list.
         */
        private set

    /**
     * pager 的选中监听
     */
    private var pagerSelectedListener: ViewPagerTabListener? = null

    /**
     * 正常显示的标签
     */
    private var tabList: MutableList<String>? = null

    /**
     * 是否有底部指示器
     */
    var hasIndicator: Boolean = false

    /**
     * 显示模式
     */
    private var tabMode: Int = 0


    /**
     * This block sits after the property declarations, so their null initializers run first and
     * the lists and tabLayout assigned by init are kept; placing it above them would reset those
     * values.
     */
    init {
        init(context, attrs)
    }

    /**
     * 读取配置信息
     */
    private fun readAttr(context: Context, attrs: AttributeSet?) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout)
        // Defaults to 2 when the attribute is absent, and init then normalizes that value to mode
        // 0.
        tabMode = array.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 2)

        // The TypedArray must be recycled once the value has been read.
        array.recycle()
    }


    /**
     * 初始化
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        readAttr(context, attrs)
        tabList = ArrayList()
        customViewList = ArrayList()

        // With attachToRoot true, inflate returns this layout itself, so findViewById searches the
        // freshly added content for the TabLayout.
        tabLayout = LayoutInflater
                .from(getContext())
                .inflate(R.layout.content_tab_layout, this, true) // true 代表view添加到父容器中。
                .findViewById(R.id.content_enhance_tab_view)
        // Any configured tab mode other than 1 is normalized to 0.
        val mode = (if (tabMode == 1)
            1
        else
            0)
        // In TabLayout, 0 is MODE_SCROLLABLE and 1 is MODE_FIXED, so the default of 2 ends up
        // scrollable.
        tabLayout?.tabMode = mode

    }

    /**
     * 添加Tab 选择监听
     */
    fun addOnTabSelectedListener(onTabSelectedListener: TabLayout.OnTabSelectedListener?) {
        tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * 设置tab 的ViewPager
     */
    fun setupWithViewPager(viewPager: ViewPager?) {
        // The listener holds the pager strongly but refers to this layout only through a weak
        // reference.
        pagerSelectedListener = ViewPagerTabListener(viewPager, this@ContentSelectTabLayout)
        pagerSelectedListener?.apply {
            tabLayout?.addOnTabSelectedListener(this)
        }
    }

    /**
     * 设置 Tab 是可选的
     */
    fun canSelect(flag: Boolean) {

        pagerSelectedListener?.apply {
            canSelect(flag)
        }
    }

    /**
     * 添加Tab项
     *
     * @param tab 标签文字
     */
    fun addTab(tab: String) {
        // A duplicate title returns before any view is built, so adding "A" twice leaves one tab
        // and one custom view.
        tabList?.apply {
            // 说明已经存在,让他存在就行了
            if (contains(tab)) return
            add(tab)
        }

        // The view is appended to customViewList in the same call that adds its tab, so its list
        // index equals the new tab's position.
        val tabView = getTabView(context, tab)
        customViewList?.add(tabView)

        // Tab加上父布局的点击事件屏蔽掉
        tabView.isClickable = false
        tabLayout?.apply {
            addTab(newTab().setCustomView(tabView))
        }


    }

    /**
     * 移除所有的标签
     */
    fun removeAllTabs() {
        tabList?.clear()
        customViewList?.clear()
        // Both lists are cleared along with the tabs, keeping list indexes aligned with tab
        // positions.
        tabLayout?.removeAllTabs()
    }

    /**
     * 设置默认选择的tab
     */
    fun setTabSelect(index: Int) {
        tabLayout?.apply {
            // An out-of-range index gives a null tab and is ignored; selecting a different tab
            // fires onTabSelected, which updates the pager and styling once a listener is
            // installed.
            getTabAt(index)?.select()
        }

    }

    /**
     * 改变标签的颜色
     */
    private fun changeTabStatus(tab: TabLayout.Tab) {
        // Colors are looked up from the current theme skin on each selection, so a skin change
        // shows on the next selection.
        val textColorOn = ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc32)
        val textColorOff = ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc56)
        customViewList?.apply {
            for (i in 0 until size) {
                val customView = get(i) ?: return
                val textView = customView.findViewById<View>(R.id.content_tab_item_text)
                val tabTextView = textView as? TextView
                // Matching list index against tab.position depends on views and tabs having been
                // added in the same order.
                if (i == tab.position) {
                    tabTextView?.paint?.isFakeBoldText = true
                    customView.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc28))
                    tabTextView?.setTextColor(textColorOn)
                } else {
                    tabTextView?.paint?.isFakeBoldText = false
                    tabTextView?.setTextColor(textColorOff)
                    customView.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc8))
                }
            }
        }
    }


    /**
     * 获取tabView
     */
    fun getTabView(context: Context?, text: String?): View {
        // With a null root the attachToRoot flag has no effect, and the view is returned
        // unattached, ready for setCustomView.
        val tabView = LayoutInflater.from(context).inflate(R.layout.content_tab_item_layout, null, true)
        val tabTextView = tabView.findViewById<View>(R.id.content_tab_item_text)
        val tabItemText = tabTextView as? TextView
        tabItemText?.text = text
        return tabView
    }

    /**
     * Being nested lets it call the private changeTabStatus of the outer layout.
     */
    class ViewPagerTabListener(private val mViewPager: ViewPager?,
                               enhanceTabLayout: ContentSelectTabLayout) : TabLayout.OnTabSelectedListener {

        /**
         * When false, selections are ignored: the pager stays put and the styling does not change,
         * though TabLayout itself still marks the tab selected.
         */
        private var selectable: Boolean = true

        /**
         * 避免内存泄漏
         */
        private val tabLayoutRef = WeakReference(enhanceTabLayout)

        /**
         * 选中Tab的时候呼叫
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (!selectable) return
            mViewPager?.currentItem = tab.position
            // If the layout has been garbage-collected, only the pager moves.
            tabLayoutRef.get()?.changeTabStatus(tab)
        }

        fun canSelect(flag: Boolean) {
            this.selectable = flag
        }


        /**
         * Styling is redone for all tabs on each selection, so unselect and reselect need no work.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
}
