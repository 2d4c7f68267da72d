/*
 * Wraps a TabLayout inflated from recent_tab_layout and builds each tab from a custom view that
 * holds a text label and an indicator. addTab keeps a string list and a view list in the same
 * order as the tabs, so a tab's position indexes its custom view. setupWithViewPager attaches a
 * listener that, on selection, moves the ViewPager and restyles all custom views; without that
 * call, tabs are never restyled. canSelect pauses that listener, and setAllTabClickable blocks
 * touches on the tab views through touch listeners set by reflection.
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
import com.baidu.netdisk.ui.view.widget.UIView
import com.google.android.material.tabs.TabLayout
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.loader.ThemeSkinLoader
import java.lang.ref.WeakReference

@Tag("RecentTabLayout")
class RecentTabLayout : FrameLayout {
    /**
     * Null only if the inflated layout lacks enhance_tab_view; every method guards it with ?. or
     * an early return.
     */
    var tabLayout: TabLayout? = null
    private var tabMode: Int = 0
    /**
     * Labels already added; addTab uses it to reject duplicate text.
     */
    private var tabList: MutableList<String>? = null

    private var pagerSelectedListener: ViewPagerTabSelectedListener? = null
    /**
     * Custom tab views in tab order; changeTabStatus matches each list index against Tab.position.
     */
    private var customViewList1: MutableList<View>? = null

    /**
     * Returns the same list object, not a copy, so changes made through it affect restyling.
     */
    val customViewList:MutableList<View>? get() = customViewList1

    //是否有指示符
    var hasIndicator: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * 读取自定义属性
     */
    private fun readAttr(context: Context, attrs: AttributeSet?) {
        // Reads tab_Mode from the EnhanceTabLayout styleable; the TypedArray is recycled once the
        // value is read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout)
        tabMode = ta.getInt(
                R.styleable.EnhanceTabLayout_tab_Mode, 2
        )
        ta.recycle()
    }

    /**
     * 初始化布局
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        readAttr(context, attrs)
        tabList = ArrayList()
        customViewList1 = ArrayList()
        LayoutInflater.from(getContext()).inflate(R.layout.recent_tab_layout, this, true)
        // The mode applied next keeps only MODE_FIXED as read; any other attribute value falls
        // back to MODE_SCROLLABLE.
        tabLayout = findViewById<View>(R.id.enhance_tab_view) as TabLayout?
        tabLayout?.setTabMode(if (tabMode == TabLayout.MODE_FIXED) TabLayout.MODE_FIXED else  TabLayout.MODE_SCROLLABLE)
    }

    fun addOnTabSelectedListener(onTabSelectedListener: TabLayout.OnTabSelectedListener) {
        tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
    }

    fun setupWithViewPager(viewPager: ViewPager?) {
        // Each call adds another listener without removing the previous one; pagerSelectedListener
        // keeps only the newest, so canSelect reaches only that one.
        pagerSelectedListener = ViewPagerTabSelectedListener(viewPager,this)
        tabLayout?.addOnTabSelectedListener(pagerSelectedListener!!)
    }

    fun canSelect(flag:Boolean) {
        pagerSelectedListener?.canSelect(flag)
    }

    /**
     * 添加一个一级tab
     */
    fun addTab(tab: String) {
        // Duplicate labels are ignored, so adding "A" twice leaves one tab.
        if (tabList?.contains(tab) == true) return
        tabList?.add(tab)
        //自定义布局
        val tabView = getTabView(context,tab)
        customViewList1?.add(tabView)
        // Keeps the custom view from consuming touches, so they reach the tab's own view, where
        // setTabClickable's listeners act.
        tabView.isClickable = false
        tabLayout?.apply {
            // New tabs are not restyled here; their colors stay as inflated until a selection runs
            // changeTabStatus.
            addTab(newTab().setCustomView(tabView))
        }
    }

    //移除所有tab，重置
    fun removeAllTabs() {
        // Clears both lists together with the tabs, so list indexes stay aligned with positions
        // for tabs added afterwards.
        tabList?.clear()
        customViewList1?.clear()
        tabLayout?.removeAllTabs()
    }

    /**
     * 设置指定索引为选中状态
     */
    fun setTabSelect(index: Int) {
        tabLayout?.apply {
            // An out-of-range index gives null from getTabAt and is ignored; selecting fires the
            // attached listeners as a tap would.
            getTabAt(index)?.select()
        }
    }

    /**
     * 改变未选中和选中状态的tab字体颜色
     */
    private fun changeTabStatus(tab: TabLayout.Tab) {
        // Walks every custom view: the one whose index equals tab.position gets the primary color,
        // fake bold text and, with hasIndicator, a visible light_blue indicator; the rest get the
        // tertiary color, normal weight, no backgrounds and a hidden indicator. Each view must
        // contain tab_item_text and tab_item_indicator, or the !! throws.
        customViewList?.size?.let {
            for (index in 0 until it) {
                customViewList!![index].let { tabview ->
                    val tabItemText = tabview.findViewById<TextView>(R.id.tab_item_text)!!
                    val tabItemIndicator = tabview.findViewById<UIView>(R.id.tab_item_indicator)!!

                    //隐藏其它指示符
                    if (hasIndicator && index == tab.position) tabItemIndicator.visibility = View.VISIBLE else tabItemIndicator.visibility = View.GONE
                    // Colors come from the skin loader on each pass, so a restyle picks up the
                    // current skin.
                    val textColorPrimary = ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1)
                    val textColorTertiary = ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc56)

                    if (index == tab.position) {
                        d("选中状态")
                        tabItemText.setTextColor(textColorPrimary)
                        if(hasIndicator)tabItemIndicator.setBackgroundColor(this@RecentTabLayout.resources.getColor(R.color.light_blue))
                        tabItemText.paint.isFakeBoldText = true
                    } else {
                        d("未选中状态")
                        tabItemText.setTextColor(textColorTertiary)
                        tabItemText.background = null
                        tabItemIndicator.background = null
                        tabItemText.paint.isFakeBoldText = false
                    }
                }
            }
        }
    }

    /**
     * 设置所有Tab是否可以点击
     * @param canClick    是否可以响应点击
     */
    fun setAllTabClickable(canClick: Boolean) {
        tabLayout ?: return

        // Applies only to tabs that exist now; tabs added later carry no touch listener.
        val tabCount: Int = tabLayout!!.tabCount
          for (i in 0 until tabCount) {
            this.setTabClickable(canClick, i)
        }
    }

    /**
     * 通过反射修改指定tab是否可以点击
     * @param canClick   是否可以响应点击
     * @param tabIndex   指定要操作的tab索引
     */
    private fun setTabClickable(canClick: Boolean, tabIndex: Int) {
        tabLayout ?: return
        //获取到tab
        val tab = tabLayout!!.getTabAt(tabIndex)
        if (tab != null) {
            //使用反射拿到tab中的view字段并修改其是否可以响应OnTouch事件
            val c: Class<*> = tab.javaClass
            // The field is tried under two names, each in its own try, so a missing one only
            // prints a stack trace and the other still gets a listener.
            try {
                val tabView = c.getDeclaredField("view")
                tabView.isAccessible = true
                val view = tabView[tab] as View
                // A listener that returns true consumes the touch, so with canClick false the tab
                // never sees it.
                view.setOnTouchListener(TabViewTouchListener(canClick))
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            try {
                val tabView = c.getDeclaredField("mView")
                tabView.isAccessible = true
                val view = tabView[tab] as View
                view.setOnTouchListener(TabMViewTouchListener(canClick))
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取tab的view
     */
    fun getTabView(context: Context, text: String): View {
        // With a null root the attachToRoot flag has no effect, and the inflated root comes back
        // unattached, ready for setCustomView.
        val view = LayoutInflater.from(context).inflate(R.layout.recent_tab_item_layout, null, true)
        val tabItemText = view.findViewById<TextView>(R.id.tab_item_text)!!
        tabItemText.text = text
        return view
    }

    /**
     * TabLayout选中回调
     */
    class ViewPagerTabSelectedListener(private val mViewPager: ViewPager?,enhanceTabLayout: RecentTabLayout) :
        TabLayout.OnTabSelectedListener {
        /**
         * Held weakly so the listener does not keep the layout alive; if the layout is gone, the
         * pager still moves but nothing is restyled.
         */
        private val tabLayoutRef: WeakReference<RecentTabLayout>

        private var selectable = true

        init {
            tabLayoutRef = WeakReference(enhanceTabLayout)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // While selectable is false the pager does not move and views are not restyled; only
            // this listener skips its work.
            if(!selectable)return
            mViewPager?.currentItem = tab.position
            tabLayoutRef.get()?.changeTabStatus(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        /**
         * 设置是否可以选择
         */
        fun canSelect(flag:Boolean) {
            selectable = flag
        }

    }
}
