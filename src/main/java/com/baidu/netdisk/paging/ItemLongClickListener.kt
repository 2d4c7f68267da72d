/*
 * Forwards a long press to the adapter only while the adapter's section state is at the day level,
 * and logs any thrown error.
 */
package com.baidu.netdisk.paging

import android.view.View
import com.torsavio.kotlin.extension.e

internal class ItemLongClickListener(
    private val holder: PagingAdapter.PagingViewHolder,
    private val adapter: PagingAdapter,
    private val creator: ViewHolderCreator
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        runCatching {
            val state = PagingAdapter.getSectionState(adapter)
            if (state.currentSection == SectionLevel.DaySection) {
                adapter.onItemLongClick(adapter.getRealPosition(holder.adapterPosition), v)
            }
        }.onFailure {
            e(it)
        }
        // The long press is consumed in every case, even when nothing was forwarded.
        return true
    }

}
