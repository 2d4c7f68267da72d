/*
 * Month-level counterpart of PrimaryTimelineFactory: a TimelineSectionCreator built with
 * MonthSection, paired with the same caller-sized UniversalItemCreator.
 */
package com.baidu.netdisk.timeline.viewholder

import android.content.Context

import com.baidu.netdisk.paging.MonthSection
import com.baidu.netdisk.paging.PagingViewType
import com.baidu.netdisk.paging.ViewHolderCreator

class TimelineViewHolderFactory(context: Context, viewType: PagingViewType)
    : TimelineViewHolderFactory2(context, viewType) {

    override fun createSectionCreator(): ViewHolderCreator = TimelineSectionCreator(MonthSection)

    override fun createItemCreator(itemHeight: Int): ViewHolderCreator = UniversalItemCreator(itemHeight)

}
