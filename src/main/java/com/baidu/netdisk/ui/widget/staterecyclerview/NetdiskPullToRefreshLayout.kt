/*
 * Wraps the generic pull-to-refresh layout with a loading header and a spinning footer, then
 * relays its refresh and load-more callbacks to one OnPullListener. Layout attributes read once at
 * construction decide which of the two indicators exist. Each callback is dropped until
 * setPullListener is called, and stopLoading ends both indicators together.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.component.base.R
import com.torsavio.kotlin.extension.Tag

@Tag("NetdiskPullToRefreshLayout")
class NetdiskPullToRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : PullToRefreshLayout(context, attrs), PullToRefreshLayout.OnPullRefreshListener, PullToRefreshLayout.OnPushLoadMoreListener {

    /**
     * Callback set a host registers through setPullListener; onPushDistance receives the header's
     * pull distance.
     */
    interface OnPullListener {
        fun onRefresh()
        fun onLoadMore()
        fun onPushDistance(distance: Int)
    }

    /**
     * Stays uninitialized until setPullListener runs, so every forwarding override checks
     * isInitialized first and drops events until then.
     */
    private lateinit var mPullListener: OnPullListener

    init {
        val attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.NetdiskPullToRefreshLayout)

        // Both switches default to true and the margin to 0, so a layout that sets none of these
        // attributes gets a header and a footer with no extra margin.
        val enableMore = attributeArray.getBoolean(R.styleable.NetdiskPullToRefreshLayout_enable_more, true)
        val enablePull = attributeArray.getBoolean(R.styleable.NetdiskPullToRefreshLayout_enable_pull, true)
        val bottomMargin = attributeArray.getDimension(R.styleable.NetdiskPullToRefreshLayout_loading_margin_bottom, 0f)

        // Only the three values copied above are used after this, so the array can be released
        // here.
        attributeArray.recycle()

        // The footer and its load-more listener are attached only when enable_more is on;
        // otherwise this layout never calls back onLoadMore.
        if (enableMore) {
            val footView = LayoutInflater.from(getContext())
                .inflate(R.layout.widget_pull_to_refresh_loading_with_text, null)
            setFooterView(footView)
            setOnPushLoadMoreListener(this)
            val loadingDrawable: ImageView = footView.findViewById(R.id.icon)
            // The rotation starts here, once; the linear interpolator keeps the spin speed
            // constant.
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.state_recycle_view_rotate_anim)
            val lir = LinearInterpolator()
            animation.interpolator = lir
            loadingDrawable.animation = animation
            loadingDrawable.startAnimation(animation)
        }

        if (enablePull) {
            val headView = LayoutInflater.from(context)
                .inflate(R.layout.widget_pull_to_refresh_loading, null)
            setHeaderView(headView)
            // A margin of 0 leaves the layout's own params alone; a margin of 12.5 px is truncated
            // to 12 px.
            if (bottomMargin > 0) {
                val view: LottieAnimationView = headView.findViewById(R.id.animation_loading)
                // New LinearLayout params are copied from the existing ones so that width and
                // height are kept and only the bottom margin changes.
                val lpLottie = LinearLayout.LayoutParams(view.layoutParams)
                lpLottie.setMargins(0, 0, 0, bottomMargin.toInt())
                view.layoutParams = lpLottie
            }
            setOnPullRefreshListener(this)
        }
    }

    fun setPullListener(pullListener: OnPullListener) {
        this.mPullListener = pullListener
    }

    override fun onRefresh() {
        if (::mPullListener.isInitialized) {
            mPullListener.onRefresh()
        }
    }

    override fun onPullEnable(enable: Boolean) {

    }

    override fun onPullDistance(distance: Int) {
        if (::mPullListener.isInitialized) {
            // The header's pull distance is passed on through the listener's onPushDistance.
            mPullListener.onPushDistance(distance)
        }
    }

    override fun onPushDistance(distance: Int) {

    }

    override fun onPushEnable(enable: Boolean) {

    }

    override fun onLoadMore() {
        if (::mPullListener.isInitialized) {
            mPullListener.onLoadMore()
        }
    }

    /**
     * Ends a refresh and a load-more together, so the caller need not track which one was running.
     */
    fun stopLoading() {
        setRefreshing(false)
        setLoadMore(false)
    }
}
