/*
 * Rebuilds the list whenever a new FileListState arrives. It halts scrolling, clears the view
 * model's cursor, hides the fast scroller and resets footers, and may add a safety ability footer.
 * It then binds the adapter binder, recalculates the floating category and hands the state to the
 * list adapter. A null state changes nothing.
 */
package com.baidu.netdisk.filelist.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.baidu.netdisk.cursorlist.R
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication

/**
 * 文件列表数据观察者
 *
 * 功能：FileListState → 应用到列表 + 安全能力提示
 */
internal class FileListFragmentListObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<FileListState<MODEL>?> {

    /**
     * 数据变化回调
     */
    override fun onChanged(value: FileListState<MODEL>?) {
        applyListData(value)
    }

    /**
     * 应用列表数据
     */
    fun applyListData(state: FileListState<MODEL>?) {
        state?.apply {
            // 初始化列表
            fragment.binding.listRecyclerView.stopScroll()
            // Setting the cursor to null drops the previous data before the new directory is
            // submitted at the end of this block.
            fileListViewModel.listDataCursor.setValue(null)
            markConsumed()

            // 快速滚动隐藏
            fragment.fastScroller.hide()
            // 移除所有footviews
            fragment.binding.listRecyclerView.removeAllFooterView()
            // All footers were removed just above, so the safety footer is added at most once per
            // state, even when states arrive repeatedly.
            var mSafetyAbilityView: View? = null
            // 安全能力提示
            if (fileListViewModel.getShowSafetyAbility()) {
                val inflater =
                    LayoutInflater.from(fragment.context)
                mSafetyAbilityView =
                    inflater.inflate(R.layout.file_list_safety_ability_layout, null)
                // The tab check reads listState from the view model, not the state argument. A
                // currentIndex of 0 picks safety_ability_text; any other value, including a null
                // cursor, picks safety_ability_text_switch_tab_all.
                val abilityText =
                    mSafetyAbilityView.findViewById<TextView>(R.id.safe_ability_text)
                //为0说明是全部的tab
                abilityText.text = if (fileListViewModel.listState.value?.cursor?.currentIndex == 0) BaseApplication.mContext.getResources()
                    .getString(R.string.safety_ability_text)
                 else BaseApplication.mContext.getResources()
                    .getString(R.string.safety_ability_text_switch_tab_all)
                fragment.binding.listRecyclerView.addFooterView(mSafetyAbilityView)
            }
            // 绑定
            fileListViewModel.getAdapterBinder().bind(fragment.viewModel)
            // 悬浮条
            fragment.calculateFloatingCategory(fileListViewModel, fragment.binding)
            // 提交数据
            fragment.listAdapter.updateDirectory(this)
        }
    }
}
