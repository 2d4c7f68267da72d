/*
 * Holds a context and view type; subclasses supply a section creator and an item creator sized by
 * itemHeight.
 */
package com.baidu.netdisk.timeline.viewholder

import android.content.Context

import com.baidu.netdisk.paging.PagingViewType
import com.baidu.netdisk.paging.ViewHolderCreator

abstract class TimelineViewHolderFactory2(
        val context: Context,
        val viewType: PagingViewType) {
    abstract fun createSectionCreator(): ViewHolderCreator
    abstract fun createItemCreator(itemHeight: Int): ViewHolderCreator
}
