/*
 * Data binding adapters let layouts drive a StateRecycleView: the "state" attribute goes to
 * setState, "hasMore" toggles push-to-load-more, and FIRST_PAGE is exported as a public
 * page-number constant.
 */
@file:JvmName("StateRecycleViewBindings")

package com.baidu.netdisk.ui.widget.staterecyclerview

import androidx.databinding.BindingAdapter

/*
 * 为 [StateRecycleView] 提供扩展能力的 BindingAdapters
 */

const val FIRST_PAGE = 1

/**
 * 设置 StateRecycleView 对应的状态，
 * 状态为空时设置为 INIT_LOADING
 */
@BindingAdapter("state")
fun bindState(recyclerView: StateRecycleView, state: StateRecycleView.State?) {
    // A null state reaching the binding, such as before the bound data is first set, is mapped to
    // INIT_LOADING rather than being ignored.
    state?.let { recyclerView.setState(it) } ?: recyclerView.setState(StateRecycleView.State.INIT_LOADING)
}

/**
 * 设置 StateRecycleView 是否支持触底加载更多
 */
@BindingAdapter("hasMore")
fun bindHasMore(recyclerView: StateRecycleView, hasMore: Boolean) {
    recyclerView.setEnablePushEvent(hasMore)
}
