/*
 * Binds one media cell. It records the position as the view tag. It then either resets the cell to
 * a blank placeholder or, for a SectionItem, shows the GIF and duration badges, starts a grid-size
 * thumbnail load and lets TimelineSelectedAnimalHelper style the selection overlay. The helper is
 * created lazily on first use and kept for the life of the holder.
 */
package com.baidu.netdisk.timeline.viewholder

import android.view.View

import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.paging.PagingAdapter
import com.baidu.netdisk.paging.PagingItem
import com.baidu.netdisk.paging.SectionItem
import com.baidu.netdisk.paging.TimelineUniversalItemView
import com.baidu.netdisk.timeline.view.TimelineSelectedAnimalHelper
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.showIf
import com.baidu.netdisk.utils.TimeUtils

class UniversalItemViewHolder(private val itemHeight: Int, private val rootView: View) : PagingAdapter.PagingViewHolder(rootView) {
    /**
     * Null if the layout lacks this id; bind then sets only the tag.
     */
    private val universalItemView = rootView.findViewById<TimelineUniversalItemView>(R.id.itemView)
    private val itemStyler by lazy { TimelineSelectedAnimalHelper() }

    override fun bind(position: Int,
                      item: PagingItem?,
                      isEditMode: Boolean,
                      isSelected: Boolean,
                      isGridMode: Boolean,
                      isDisabled: Boolean) {
        rootView.tag = position
        if (universalItemView != null) {
            // A null item, a disabled cell, or grid mode outside edit mode each hide the badges
            // and show the default background color in place of a thumbnail. For example,
            // isGridMode true with isEditMode false resets even a valid item.
            if (item == null || isDisabled || (isGridMode && !isEditMode)) {
                // reset view
                universalItemView.tvGif?.hide()
                universalItemView.tvDuration?.hide()
                universalItemView.imgSelectedStatusView?.hide()
                universalItemView.imgStatus?.hide()
                universalItemView.imgThumbnail?.setImageResource(R.color.timeline_image_default_bg_color)
                return
            }

            // Non-null items that are not SectionItem fall through unchanged and keep whatever an
            // earlier bind left.
            if (item is SectionItem) {
                val cloudFile = item.media
                val isGif = FileType.isGif(cloudFile.fileName)
                universalItemView.tvGif?.showIf(isGif)

                universalItemView.tvDuration?.let {
                    val isVideo = FileType.isVideo(cloudFile.fileName)
                    // A video with duration 0 hides the badge, but the text below is still set.
                    it.showIf(isVideo && cloudFile.duration > 0)
                    it.text = TimeUtils.formatDuration((cloudFile.duration))
                }

                universalItemView.imgThumbnail?.let {
                    // The request is keyed by the file's path and md5.
                    ImageLoader.getInstance().load(
                        ImageLoadRequest(cloudFile.path, cloudFile.md5),
                        0, 0, 0, true,
                        ThumbnailSizeType.GRID_THUMBNAIL_SIZE,
                        it,
                        null
                    )
                }

                // Selection styling runs only on this branch; the reset branch just hides
                // imgSelectedStatusView.
                itemStyler.updateSelectionState(isEditMode, isSelected,
                        itemView,
                        universalItemView.imgSelectedStatusView,
                        universalItemView.imgThumbnail,
                        itemHeight)
            }
        }
    }
}
