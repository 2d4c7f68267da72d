/*
 * Forwards a click on a paging view holder to the adapter's onItemClick, converting the holder's
 * adapter position with getRealPosition and logging any thrown error.
 */
package com.baidu.netdisk.paging

import android.view.View
import com.torsavio.kotlin.extension.e

internal class ItemClickListener(
    private val holder: PagingAdapter.PagingViewHolder,
    private val adapter: PagingAdapter,
    private val creator: ViewHolderCreator
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        runCatching {
            adapter.onItemClick(adapter.getRealPosition(holder.adapterPosition), v)
        }.onFailure {
            e(it)
        }
    }
}
