/*
 * Maps a list header's type string to its view, built with the fragment's activity. The search
 * title bar type gets SafeBoxHeaderView, the search bar type gets SafeBoxSearchBarView, and any
 * other type gets null.
 */
package com.baidu.netdisk.safebox.filelist

import androidx.fragment.app.Fragment
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filelist.extraview.IListHeaderViewFactory
import com.baidu.netdisk.filelist.extraview.ListHeader

class SafeBoxHeaderViewFactory : IListHeaderViewFactory<Any> {

    override fun createListHeaderView(
        header: ListHeader<Any>,
        fragment: Fragment
    ): IListHeaderView<Any, ListHeader<Any>>? {
        // A fragment that is not attached to an activity gets no header view.
        val activity = fragment.activity ?: return null
        return when (header.type) {
            SafeBoxHeaderTypes.SAFE_BOX_SEARCH_TITLE_BAR_TYPE ->
                SafeBoxHeaderView(activity, header as SafeBoxSearchHeader)
                    // The cast on header throws if the type string and the header class disagree.
                    // The safe cast checks only the erased IListHeaderView interface, so it gives
                    // null only for a view that does not implement it.
                    as? IListHeaderView<Any, ListHeader<Any>>
            SafeBoxHeaderTypes.SAFE_BOX_SEARCH_BAR_TYPE ->
                SafeBoxSearchBarView(activity, header as SafeBoxSearchBarHeader)
                    as? IListHeaderView<Any, ListHeader<Any>>
            else -> null
        }
    }
}
