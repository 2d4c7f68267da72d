/*
 * Sealed base; every concrete subtype must supply a timeline display view type.
 */
package com.baidu.netdisk.paging

import com.baidu.netdisk.timeline.TimelineDisplayViewType

internal sealed class PagingViewType() {
    abstract val viewType: TimelineDisplayViewType
}
