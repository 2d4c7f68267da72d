/*
 * Turns two lists of list positions into real data positions and hands both to the fragment's view
 * model for preloading.
 */
package com.baidu.netdisk.filelist.view

/**
 * 文件列表 RecyclerView 位置回调
 *
 * 功能：将列表位置映射为真实数据位置（丢弃负值）→ 同步到 ViewModel
 */
internal class FileListFragmentInitRecyclerViewInlinedRunLambda4(
    private val recyclerView: FileListRecyclerView, private val fragment: FileListFragment<*, *>
) : (List<Int>?, List<Int>?) -> Unit {

    /**
     * A null list stays null. Otherwise each position is mapped through getRealItemPosition and
     * negative results are dropped, so a mapping of [-1, 0, 1] is sent as [0, 1].
     */
    override fun invoke(
        list: List<Int>?,
        list2: List<Int>?
    ) {
        // 映射位置 → 真实数据位置
        val transformedListNow: List<Int>? =
            list?.map { position: Int ->
                recyclerView.getRealItemPosition(position)
            }?.filter { t: Int -> t >= 0 }

        val transformedList2: List<Int>? = list2?.map { position: Int ->
            recyclerView.getRealItemPosition(position)
        }?.filter { t: Int -> t >= 0 }
        // 同步到 ViewModel
        fragment.viewModel?.preloadItems(transformedListNow, transformedList2)
    }
}
