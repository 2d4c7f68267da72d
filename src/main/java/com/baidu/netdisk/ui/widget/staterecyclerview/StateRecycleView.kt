/*
 * Stacks a pull-to-refresh panel around a RecyclerView, plus an empty view and a first-load view,
 * and setState picks which of them is visible. Refresh and load-more start in
 * NetdiskPullToRefreshLayout, come back here through OnPullListener, record which kind ran in
 * mCurrentIsLoadMoreSate, then call the lambdas set by setOnRefreshEvent and setOnLoadMoreEvent.
 * Adapters are wrapped in HeaderFooterAdapter, which shares the header and footer LinearLayouts
 * built at construction. A positive maxRecHeight caps the measured height.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.ui.widget.EmptyView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("StateRecycleView")
class StateRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs), NetdiskPullToRefreshLayout.OnPullListener {

    /**
     * 状态
     */
    enum class State {

        /**
         * 初始化加载
         */
        INIT_LOADING,

        /**
         * 正常展示
         */
        NORMAL,

        /**
         * 空界面
         */
        EMPTY,

        /**
         * 错误
         */
        ERROR,

        /**
         * 网络异常
         */
        NET_ERROR

    }

    /**
     * 下拉刷新容器
     */
    val refresh: NetdiskPullToRefreshLayout

    /**
     * 列表
     */
    val list: RecyclerView

    /**
     * 空View
     */
    val empty: EmptyView

    /**
     * 加载View
     */
    val initLoading: LoadingView

    /**
     * Values of 0 or less, including the negative WRAP_CONTENT and MATCH_PARENT codes that
     * getLayoutDimension can return, leave the height uncapped.
     */
    var mMaxHeight = 0

    /**
     * Created in their property initializers, which run before the init block, so the containers
     * already exist when initialize sets their orientation.
     */
    private var mHeaderViewContainer = LinearLayout(context)
    private var mFooterViewContainer = LinearLayout(context)
    private var mOrientation = -1
    /**
     * True after onLoadMore and false after onRefresh, set before the event lambda runs so the
     * lambda can read which kind of load it is serving.
     */
    var mCurrentIsLoadMoreSate = false
    private var enablePushEvent = true

    /**
     * Unset lambdas are skipped by isInitialized checks, so a pull before registration does
     * nothing.
     */
    lateinit var refreshEvent: () -> Unit
    lateinit var loadmoreEvent: () -> Unit

    init {
        // Must run before inflation: initHeaderViewContainer and initFooterViewContainer read
        // mOrientation, which only initialize fills in.
        initialize(context, attrs)
        LayoutInflater.from(context).inflate(R.layout.view_state_recycle_view, this)
        refresh = findViewById(R.id.refresh_panel)
        list = findViewById(R.id.list)
        empty = findViewById(R.id.empty_view)
        initLoading = findViewById(R.id.loading_view)

        refresh.setPullListener(this)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StateRecycleView)
        mMaxHeight = ta.getLayoutDimension(R.styleable.StateRecycleView_maxRecHeight, mMaxHeight)
        mOrientation = ta.getInt(R.styleable.StateRecycleView_recyclerview_orientation, LinearLayout.VERTICAL)
        ta.recycle()

        initHeaderViewContainer()
        initFooterViewContainer()
    }

    /**
     * All three branches do the same: only the size is capped and the mode is kept. With
     * mMaxHeight 300 and AT_MOST 500, the spec becomes AT_MOST 300, while AT_MOST 200 stays as it
     * is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        if (mMaxHeight > 0) {
            val hSpecMode = MeasureSpec.getMode(newHeightMeasureSpec)
            var hSpecSize = MeasureSpec.getSize(newHeightMeasureSpec)
            if (hSpecMode == MeasureSpec.EXACTLY) {
                if (hSpecSize > mMaxHeight) {
                    hSpecSize = mMaxHeight
                }
            }
            if (hSpecMode == MeasureSpec.UNSPECIFIED) {
                if (hSpecSize > mMaxHeight) {
                    hSpecSize = mMaxHeight
                }
            }
            if (hSpecMode == MeasureSpec.AT_MOST) {
                if (hSpecSize > mMaxHeight) {
                    hSpecSize = mMaxHeight
                }
            }
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(hSpecSize, hSpecMode)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager) {
        list.layoutManager = manager
    }

    /**
     * Each call builds a new wrapper around the same two containers, so header and footer views
     * carry over to the new adapter.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        val wrapper = HeaderFooterAdapter(adapter, mHeaderViewContainer, mFooterViewContainer,
            true)

        list.adapter = wrapper
    }

    /**
     * Returns the HeaderFooterAdapter wrapper, not the adapter passed to setAdapter.
     */
    fun getAdapter(): RecyclerView.Adapter<*>? {
        return list.adapter
    }

    fun addItemDecoration(decor: RecyclerView.ItemDecoration) {
        list.addItemDecoration(decor)
    }

    fun setOnRefreshEvent(event: () -> Unit) {
        this.refreshEvent = event
    }

    fun setOnLoadMoreEvent(event: () -> Unit) {
        this.loadmoreEvent = event
    }

    fun getEnablePushEvent(): Boolean {
        return enablePushEvent
    }

    /**
     * Keeps the local flag and the refresh layout's flag equal, so getEnablePushEvent reports what
     * the layout does.
     */
    fun setEnablePushEvent(value: Boolean) {
        enablePushEvent = value
        refresh.enablePushEvent = value
    }

    /**
     * 开启下拉刷新
     *
     * @param isEnable 是否开启下拉刷新
     */
    fun enablePullEvent(isEnable: Boolean) {
        refresh.enablePullEvent = isEnable
    }

    fun displayMoreData() {
        // Density is truncated before the multiply: at density 2.75 the list scrolls 2 * 70 = 140
        // px, not 192.
        list.scrollBy(0, resources.displayMetrics.density.toInt() * 70)
    }

    fun setState(state: State) {
        d(state.name)
        when (state) {
            State.INIT_LOADING -> {
                initLoading.visibility = View.VISIBLE
                empty.visibility = View.GONE
                refresh.visibility = View.GONE
                list.visibility = View.GONE
            }
            State.NORMAL -> {
                initLoading.visibility = View.GONE
                empty.visibility = View.GONE
                refresh.visibility = View.VISIBLE
                // Of all five states, only NORMAL and NET_ERROR stop a refresh or load-more still
                // running; EMPTY and ERROR only change visibility.
                refresh.stopLoading()
                list.visibility = View.VISIBLE
            }
            // NET_ERROR, EMPTY and ERROR all show the same empty view; nothing here changes its
            // content per state.
            State.NET_ERROR -> {

                initLoading.visibility = View.GONE
                empty.visibility = View.VISIBLE
                refresh.visibility = View.GONE
                refresh.stopLoading()
                list.visibility = View.GONE
            }
            State.EMPTY -> {
                initLoading.visibility = View.GONE
                empty.visibility = View.VISIBLE
                refresh.visibility = View.GONE
                list.visibility = View.GONE
            }
            State.ERROR -> {
                initLoading.visibility = View.GONE
                empty.visibility = View.VISIBLE
                refresh.visibility = View.GONE
                list.visibility = View.GONE
            }
        }
    }

    override fun onRefresh() {
        mCurrentIsLoadMoreSate = false
        if (::refreshEvent.isInitialized) {
            refreshEvent.invoke()
        }
    }

    override fun onLoadMore() {
        mCurrentIsLoadMoreSate = true
        if (::loadmoreEvent.isInitialized) {
            loadmoreEvent.invoke()
        }
    }

    /**
     * Pull distance that NetdiskPullToRefreshLayout forwards ends here unused.
     */
    override fun onPushDistance(distance: Int) {

    }

    fun addHeaderView(headerView: View) {
        // The view is added to the container even with no adapter set, and shows once setAdapter
        // wraps that container.
        mHeaderViewContainer.addView(headerView)
        val adapter = getAdapter()
        // Notifies position 1 of the wrapper, the same offset getHeaderOffset reports; with no
        // adapter yet, nothing is notified.
        adapter?.notifyItemChanged(1)
    }

    fun addFooterView(footerView: View) {
        mFooterViewContainer.addView(footerView)
        val adapter = getAdapter()
        // Notifies the wrapper's last position, computed after the view is added.
        adapter?.notifyItemChanged(adapter.itemCount - 1)
    }

    /**
     * Any orientation other than VERTICAL gives a horizontal container. The container fills the
     * cross axis and wraps along the scroll axis, and the footer uses the same rule below.
     */
    private fun initHeaderViewContainer() {
        if (mOrientation == LinearLayout.VERTICAL) {
            mHeaderViewContainer.orientation = LinearLayout.VERTICAL
            @Suppress("DEPRECATION")
            mHeaderViewContainer.layoutParams = RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        } else {
            mHeaderViewContainer.orientation = LinearLayout.HORIZONTAL
            @Suppress("DEPRECATION")
            mHeaderViewContainer.layoutParams = RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    private fun initFooterViewContainer() {
        if (mOrientation == LinearLayout.VERTICAL) {
            mFooterViewContainer.orientation = LinearLayout.VERTICAL
            @Suppress("DEPRECATION")
            mFooterViewContainer.layoutParams = RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        } else {
            mFooterViewContainer.orientation = LinearLayout.HORIZONTAL
            @Suppress("DEPRECATION")
            mFooterViewContainer.layoutParams = RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns a fixed 1 whatever the header container holds.
     */
    fun getHeaderOffset(): Int {
        return 1
    }

}
