/*
 * Row whose view is built by a ViewFetcher, tagged CUSTOMIZE_VIEW and starting with no view.
 */
package com.baidu.searchbox.debug.data

class CustomViewItem(
        var fetcher: ViewFetcher?
): ViewItem(null, ViewType.CUSTOMIZE_VIEW)
