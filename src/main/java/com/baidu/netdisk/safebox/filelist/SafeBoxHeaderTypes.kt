/*
 * Type keys shared by header order, SafeBoxSearchBarHeader and SafeBoxHeaderViewFactory.
 */
package com.baidu.netdisk.safebox.filelist

object SafeBoxHeaderTypes {
    const val SAFE_BOX_SEARCH_TITLE_BAR_TYPE = "safeBoxSearchTitleBar"
    const val SAFE_BOX_SEARCH_BAR_TYPE = "safeBoxSearchBar"
}
