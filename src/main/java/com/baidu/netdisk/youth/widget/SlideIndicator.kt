/*
 * Shows a tab strip for a ViewPager: a row of title tabs with a sliding line under it, all inside
 * a horizontal scroll view. setViewPager registers this view as the pager's page-change listener
 * and builds or reuses one PagerTabView per title. On the first call it also wraps the tab row and
 * a ScrollableLine in a vertical LinearLayout inside a HorizontalScrollView. While the pager
 * scrolls, onPageScrolled moves the line between the current and next tab and scrolls the strip to
 * keep that tab centred, and onPageSelected restyles the titles. Tab clicks move the pager, and
 * page events are forwarded to onOutPageChangeListener.
 */
package com.baidu.netdisk.youth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.transfer.R

/**
 * 自定义滑动指示器（滑动自适应标题Item的小矩形线）
 */
class SlideIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defAttrStyle: Int = 0) : LinearLayout(context, attrs, defAttrStyle), ViewPager.OnPageChangeListener {
    /**
     * Set only by setViewPager with a non-null pager; updateIndicator reads its adapter and tab
     * clicks call setCurrentItem on it.
     */
    private var viewPager: ViewPager? = null
    /**
     * Created lazily by updateIndicator and reused on later calls; child i always carries
     * titleList[i].
     */
    private var tabParentView: LinearLayout? = null

    private var tabPadding = 0 //tab-item的padding值

    private var tabNormalTextColor = 0 //文字未选中颜色
    private var tabSelectedTextColor = 0 //文字选中颜色
    private var tabNormalTextSize = 0F //未选中字体大小
    private var tabSelectedTextSize = 0F //选中字体大小

    private var indicatorLineHeight = 0 //线的高度
    /**
     * Zero means not configured; calculateIndicatorLineWidth then replaces it with a share of the
     * first title's text width.
     */
    private var indicatorLineWidth = 0 //线的宽度
    private var indicatorLineWidthPercentage = 0F //线的宽度百分比 (0~1)之间
    private var indicatorLineRadius = 0F //圆角值
    private var indicatorLineStartColor = 0  //指示器的开始色
    private var mIndicatorLineEndColor = 0 //指示器的结束色
    private var indicatorLineMarginTop = 0 //线的上间距
    private var indicatorLineMarginBottom = 0 // 线的底间距

    private var scrollableLine: ScrollableLine? = null
    private var onOutPageChangeListener: OnOutPageChangeListener? = null
    private var onItemTabClickListener: OnItemTabClickListener? = null
    /**
     * Also acts as the built-once flag: setViewPager skips building the container when this is
     * non-null.
     */
    private var autoScrollHorizontalScrollView: HorizontalScrollView? = null

    private val defValue: Float = 0F
    private val defPercentage: Float = 0.5F
    private val defTextSize: Float = 16F
    private val defColor = "#f4ce46"
    /**
     * Default for every color attribute the XML leaves out, so unset tab and line colors all share
     * it.
     */
    private val defColorValue: Int = Color.parseColor(defColor)

    init {
        initIndicator(context, attrs)
    }

    private fun initIndicator(context: Context, attrs: AttributeSet?) {
        // Vertical because the only child added later is the full-width HorizontalScrollView
        // holding the tabs and the line.
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator)
        tabPadding = array.getDimension(R.styleable.ViewPagerIndicator_tabPadding, defValue).toInt()
        tabNormalTextColor = array.getColor(R.styleable.ViewPagerIndicator_tabNormalTextColor, defColorValue)
        tabSelectedTextColor = array.getColor(R.styleable.ViewPagerIndicator_tabSelectedTextColor, defColorValue)
        // Text sizes are read in pixels and later applied with COMPLEX_UNIT_PX; the 16sp default
        // goes through sp2px so it follows the font scale.
        tabNormalTextSize = array.getDimension(R.styleable.ViewPagerIndicator_tabNormalTextSize, sp2px(context, defTextSize))
        tabSelectedTextSize = array.getDimension(R.styleable.ViewPagerIndicator_tabSelectedTextSize, sp2px(context, defTextSize))
        indicatorLineHeight = array.getDimension(R.styleable.ViewPagerIndicator_indicatorLineHeight, defValue).toInt()
        indicatorLineWidth = array.getDimension(R.styleable.ViewPagerIndicator_indicatorLineWidth, defValue).toInt()
        indicatorLineWidthPercentage = array.getFloat(R.styleable.ViewPagerIndicator_percentage, defPercentage)
        indicatorLineRadius = array.getDimension(R.styleable.ViewPagerIndicator_indicatorLineRadius, defValue)
        indicatorLineStartColor = array.getColor(R.styleable.ViewPagerIndicator_indicatorLineStartColor, defColorValue)
        mIndicatorLineEndColor = array.getColor(R.styleable.ViewPagerIndicator_indicatorLineEndColor, defColorValue)
        indicatorLineMarginTop = array.getDimension(R.styleable.ViewPagerIndicator_indicatorLineMarginTop, defValue).toInt()
        indicatorLineMarginBottom = array.getDimension(R.styleable.ViewPagerIndicator_indicatorLineMarginBottom, defValue).toInt()
        array.recycle()
    }

    /**
     * 指示器线的滑动处理 (重点！！！)
     * @param position 位置
     * @param positionOffset 偏移百分比
     */
    private fun transformScrollIndicator(position: Int, positionOffset: Float) {
        // Does nothing until updateIndicator has created the tab row.
        tabParentView?.let {
            // 上一个item
            val itemView = it.getChildAt(position)
            val currentLeft = itemView.left
            val currentWidth = itemView.width
            val currentRight = itemView.right

            // 下一个item
            val nextItemView = it.getChildAt(position + 1)
            // For the last tab there is no next child, so nextWidth is 0.
            val nextWidth = nextItemView?.width ?: 0

            /**
             * 计算公式核心算法部分：
             * width : 此时获取item的宽度，指示器的宽度不一定等于此时Item的宽度
             * indicatorLineWidth ：设置的线宽度
             * currentLeft ：item的左侧坐标
             * currentWidth + nextWidth ：item的宽度 + 下一个item的宽度
             * positionOffset : 偏移百分比
             *
             * width - indicatorLineWidth / 2 + (nextWidth - indicatorLineWidth / 2)
             * --> 上一个item的（宽度 - 指示器线宽度）/ 2 ： 为了使线处于item的水平居中位置
             * --> 下一个item的（宽度 - 指示器线宽度）/ 2 ： 目前处于上一个item，所以下一个item需要获取前半部分指示器线宽度
             */
            val beginValue = (currentWidth - (currentWidth - indicatorLineWidth) / 2 +
                    (nextWidth - indicatorLineWidth) / 2) * positionOffset +
                    (currentWidth - indicatorLineWidth) / 2 + currentLeft

            /**
             * 计算公式核心算法部分：
             * width : 此时获取item的宽度，指示器的宽度不一定等于此时Item的宽度
             * indicatorLineWidth ：设置的线宽度
             * currentRight ：item的右侧坐标（等于下一个item的left）
             * currentWidth + nextWidth ：item的宽度 + 下一个item的宽度
             * positionOffset : 偏移百分比
             *
             * width - indicatorLineWidth / 2 + (nextWidth - indicatorLineWidth / 2)
             * --> 上一个item的（宽度 - 指示器线宽度）/ 2 ： 为了使线处于item的水平居中位置
             * --> 下一个item的（宽度 - 指示器线宽度）/ 2 ： 目前处于上一个item，所以下一个item需要获取前半部分指示器线宽度
             */
            val endValue = (currentRight - (currentWidth - indicatorLineWidth) / 2) +
                    positionOffset * ((currentWidth - indicatorLineWidth) / 2 +
                    (nextWidth - (nextWidth - indicatorLineWidth) / 2))

            scrollableLine?.updateScrollLineWidth(beginValue, endValue, indicatorLineStartColor, mIndicatorLineEndColor)
        }
    }

    /**
     * ViewPager滑动监听事件
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The outer listener hears the event first; then the line and the strip follow the same
        // position and offset.
        onOutPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)

        // 指示器线的滚动效果
        transformScrollIndicator(position, positionOffset)
        // 标题栏item随着ViewPager滑动而滚动
        linkageScrollTitleParentToCenter(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        onOutPageChangeListener?.onPageSelected(position)
        // Only title styles change here; the line position is driven solely by onPageScrolled.
        updateTitleStyle(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onOutPageChangeListener?.onPageScrollStateChanged(state)
    }

    /**
     * 设置滑动抽象控制接口
     */
    fun setOnOutPageChangeListener(l: OnOutPageChangeListener?) {
        this.onOutPageChangeListener = l
    }

    /**
     * 当ViewPager滑动时，autoScrollHorizontalScrollView也跟着滚动，滚动的距离让当前item居中
     * @param position 位置
     * @param positionOffset 偏移百分比
     */
    private fun linkageScrollTitleParentToCenter(position: Int, positionOffset: Float) {
        tabParentView?.let {
            //上一个item
            val currentView = it.getChildAt(position)

            //下一个item
            val nextView = it.getChildAt(position + 1)
            val currentRight = currentView.right
            val currentWidth = currentView.width
            //因为nextItem可能为null
            val nextWidth = nextView?.width ?: 0

            val displayMetrics = context.resources.displayMetrics
            // Half the screen width, so the target is the screen centre rather than this view's
            // own centre.
            val diff = displayMetrics.widthPixels / 2

            // currentRight minus half of currentWidth is the current tab's centre. Subtracting
            // half the screen puts that centre mid-screen, and the offset term slides toward the
            // next tab's centre. Example: screen 1080, tab right 700, width 200, offset 0: x = 600
            // - 540 = 60.
            val x = (positionOffset * (currentWidth / 2 + nextWidth / 2)).toInt() + (currentRight - currentWidth / 2 - diff)

            // HorizontalScrollView clamps scrollTo to its scroll range, so a negative x near the
            // first tabs leaves the strip at its start.
            autoScrollHorizontalScrollView?.scrollTo(x, 0)
        }
    }

    /**
     * 重新设置点击item的颜色
     */
    private fun updateTitleStyle(position: Int) {
        // forEachIndexed is inline, so the return below exits updateTitleStyle itself, not just
        // one iteration.
        tabParentView?.forEachIndexed { index, view ->
            // 遇到非PagerTabView的子view时停止更新
            val tabView = view as? PagerTabView ?: return
            val titleTV = tabView.getTitleTextView()
            if (position == index) {
                titleTV?.setTextColor(tabSelectedTextColor)
                titleTV?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedTextSize)
                titleTV?.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
            } else {
                titleTV?.setTextColor(tabNormalTextColor)
                titleTV?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabNormalTextSize)
                titleTV?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
        }
    }

    /**
     * 设置tab点击监听
     */
    fun setOnItemTabClickListener(l: OnItemTabClickListener?) {
        onItemTabClickListener = l
    }

    /**
     * data refresh
     * @param viewPager ViewPager组件
     */
    fun setViewPager(viewPager: ViewPager?, titleList: List<String>) {
        val size = titleList.size
        if (size <= 0 || viewPager == null) {
            return
        }
        // Stored before updateIndicator, which reads the adapter from it. Without an adapter,
        // updateIndicator returns before creating tabParentView.
        this.viewPager = viewPager

        // From here on, onPageScrolled and onPageSelected receive the pager's events.
        viewPager?.addOnPageChangeListener(this)

        //data refresh
        updateIndicator(titleList)
        // A second call only refreshes the tabs above: the row, line and scroll view are built once.
        if (autoScrollHorizontalScrollView != null) return

        /**
         * 外层容器LinearLayout
         */
        val allParentView = LinearLayout(context).apply {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            setLayoutParams(layoutParams)
            // Tabs go first and the line below them. This order depends on updateIndicator having
            // run, since addScrollableLine measures the first tab.
            orientation = VERTICAL
            //title-item
            addView(tabParentView)
            //scrollable-line
            addView(addScrollableLine())
        }
        autoScrollHorizontalScrollView = HorizontalScrollView(context).apply {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            setLayoutParams(layoutParams)
            // The row may be wider than the screen; linkageScrollTitleParentToCenter scrolls it,
            // and the scroll bar is hidden.
            setHorizontalScrollBarEnabled(false)
            addView(allParentView)
        }

        addView(autoScrollHorizontalScrollView)
    }

    /**
     * 数据更新
     */
    private fun updateIndicator(titleList: List<String>) {
        // The adapter count bounds click-to-page jumps, while titleList decides how many tabs
        // exist; the two may differ.
        val adapter = viewPager?.adapter ?: return
        val size = adapter.count

        if (tabParentView == null) {
            //tabItem parent view container
            tabParentView = createTabParentView()
        }

        tabParentView?.let {
            val tabChildCount = it.childCount //当前容器中有多少个Tabitem
            val childCount = titleList.size

            //如果当前容器中的item大于传进来的child，将多余的从parent中删除即可并且child-view不重用
            if (tabChildCount > childCount) {
                // Example: 5 existing tabs and 3 titles remove the 2 children starting at index 3.
                it.removeViews(childCount, tabChildCount - childCount)
            }

            //重用复用pagerTitleView
            for (index in 0 until childCount) {
                var childAt: View
                // Existing children are reused. For example, 2 existing tabs and 4 titles reuse
                // indexes 0 and 1 and create 2 and 3.
                if (index < tabChildCount) {
                    childAt = it.getChildAt(index)
                } else {
                    childAt = createTabView()
                }
                // A child of another type ends the whole update, so later titles are left unset.
                val pagerTabView = childAt as? PagerTabView ?: return
                setTabTitleTextView(pagerTabView.getTitleTextView(), index, titleList[index])
                // This call also attaches newly created tabs to the row.
                setTabViewLayoutParams(pagerTabView, index, size)
            }
        }
    }

    /**
     * 架起滑动小矩形条
     */
    private fun addScrollableLine(): ScrollableLine? {
        scrollableLine = ScrollableLine(context)
        // Runs before the line gets its layout params so that a computed width is ready; it needs
        // the first tab to exist.
        calculateIndicatorLineWidth()
        scrollableLine?.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, indicatorLineHeight).apply {
            topMargin = indicatorLineMarginTop
            bottomMargin = indicatorLineMarginBottom
        }
        scrollableLine?.setIndicatorLineRadius(indicatorLineRadius)?.setIndicatorLineHeight(indicatorLineHeight)
        return scrollableLine
    }

    /**
     * 根据第一个item计算出scrollViewLine的宽度
     * @return 指定的宽度
     */
    private fun calculateFirstItemWidth(): Int {
        val item1 = tabParentView?.getChildAt(0)
        // Returns 0 when there is no tab or the first child is of another type.
        if (item1 !is PagerTabView) return 0
        val titleTV = item1.getTitleTextView()
        val textWidth = calculateTextWidth(titleTV, titleTV?.text.toString())
        // Example: text 120 px at percentage 0.5 gives 60; toInt truncates.
        return (textWidth * indicatorLineWidthPercentage).toInt()
    }

    /**
     * 计算文本的宽度
     */
    private fun calculateTextWidth(titleTextView: TextView?, text: String): Float {
        // Measured with the TextView's own paint, so its current text size and typeface count; a
        // null view gives 0.
        val paint = titleTextView?.paint ?: return 0F
        return paint.measureText(text)
    }

    /**
     * 计算出线的宽度，从xml中配置，没配置时按第一个item标题文字宽度的百分比计算
     */
    private fun calculateIndicatorLineWidth() {
        // A configured width is kept. Otherwise it is computed once, when the line is built, and
        // later title changes don't recompute it.
        if (indicatorLineWidth == 0) {
            indicatorLineWidth = calculateFirstItemWidth()
            // Passes 0 for both positions, together with the start and end colors, before any
            // scroll event.
            scrollableLine?.setLineColor(0F, 0F, indicatorLineStartColor, mIndicatorLineEndColor)
        }
    }

    private fun createTabParentView(): LinearLayout {
        return LinearLayout(context).apply {
            val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setLayoutParams(layoutParams)
            orientation = HORIZONTAL
        }
    }

    /**
     * 设置title颜色
     */
    private fun setTabTitleTextView(titleTextView: TextView?, index: Int, title: String?) {
        if (titleTextView == null || title == null) {
            return
        }
        // Tab 0 starts in the selected style, matching page 0 as the initial selection; after
        // that, onPageSelected restyles the tabs through updateTitleStyle.
        if (index == 0) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedTextSize)
            titleTextView.setTextColor(tabSelectedTextColor)
            titleTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
        } else {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabNormalTextSize)
            titleTextView.setTextColor(tabNormalTextColor)
            titleTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        }
        titleTextView.gravity = Gravity.CENTER
        titleTextView.text = title
    }

    /**
     * 设置pagerItemView相关属性
     */
    private fun setTabViewLayoutParams(pageTabView: PagerTabView, index: Int, size: Int) {
        // Tabs wrap their content, so each width is the title plus tabPadding on both sides; the
        // line and scroll math read these widths.
        pageTabView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        pageTabView.setPadding(tabPadding, 0, tabPadding, 0)
        // index and size are captured per tab; a reused tab gets a new listener that replaces the
        // one from the previous refresh.
        pageTabView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // A tab beyond the adapter's page count does not move the pager but still reports
                // its click.
                if (index < size) {
                    viewPager?.setCurrentItem(index)
                }
                onItemTabClickListener?.onItemTabClick(index)
            }
        })
        // Reused tabs already have the row as parent, and adding a view that has a parent throws
        // IllegalStateException.
        if (pageTabView.parent == null) {
            tabParentView?.addView(pageTabView)
        }
    }

    /**
     * 创建子布局TabView
     */
    private fun createTabView(): View {
        return PagerTabView(context)
    }

    private fun sp2px(context: Context, spValue: Float): Float {
        val fontScale: Float = context.resources.displayMetrics.scaledDensity
        // Example: 16sp at scaledDensity 3 gives 48.5; the result stays a Float.
        return spValue * fontScale + 0.5f
    }
}
