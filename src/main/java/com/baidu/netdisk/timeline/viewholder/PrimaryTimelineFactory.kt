/*
 * Pairs a day-level section creator (TimelineSectionCreator with DaySection) with a
 * UniversalItemCreator sized by the caller's itemHeight, on top of the TimelineViewHolderFactory2
 * base.
 */
package com.baidu.netdisk.timeline.viewholder

import android.content.Context

import com.baidu.netdisk.paging.DaySection
import com.baidu.netdisk.paging.PagingViewType
import com.baidu.netdisk.paging.ViewHolderCreator

class PrimaryTimelineFactory(context: Context, viewType: PagingViewType)
    : TimelineViewHolderFactory2(context, viewType) {
    override fun createSectionCreator(): ViewHolderCreator = TimelineSectionCreator(DaySection)
    override fun createItemCreator(itemHeight: Int): ViewHolderCreator = UniversalItemCreator(itemHeight)
}
