/*
 * Builds the view for a list header by matching the header's type key against the constants in
 * HeaderType and wrapping the header in its matching view class; an unknown type gets no view.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import androidx.fragment.app.Fragment
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filelist.extraview.IListHeaderViewFactory
import com.baidu.netdisk.filelist.extraview.ListHeader

class ListHeaderViewFactory : IListHeaderViewFactory<Any> {
    override fun createListHeaderView(
        header: ListHeader<Any>,
        fragment: Fragment
    ): IListHeaderView<Any, ListHeader<Any>>? {
        // A view cannot be inflated without an activity, so null is returned before the type is
        // checked.
        val activity = fragment.activity ?: return null
        // Each branch casts the header to its concrete class with a hard cast, so a header whose
        // type key does not match its class throws ClassCastException; the trailing safe cast to
        // the generic interface returns null instead of throwing.
        return when(header.type) {
            SEARCH_BAR_TYPE ->
                SearchHeaderView(activity, header as SearchBarHeader) as? IListHeaderView<Any, ListHeader<Any>>
            TOOL_BAR_TYPE ->
                ToolBarHeaderView(activity, fragment, header as FileListToolBarHeader) as? IListHeaderView<Any, ListHeader<Any>>
            SAFE_BOX_GUIDE_TYPE ->
                SafeBoxGuideHeaderView(activity, header as SafeBoxGuideHeader) as? IListHeaderView<Any, ListHeader<Any>>
            CARD_PACKAGE_GUIDE_TYPE ->
                CardHeaderView(activity, header as CardHeader) as? IListHeaderView<Any, ListHeader<Any>>
            PURCHASED_GUIDE_TYPE ->
                PurchasedGuideHeaderView(activity, header as PurchasedGuideHeader) as? IListHeaderView<Any, ListHeader<Any>>
            else -> null
        }
    }
}
