/*
 * Binds one video mark row of a RecyclerView and wires its clicks. bindMark first puts the mark
 * and edit mode into the data binding. Then, only when the context is a VideoPlayerActivity, it
 * sets rename and delete listeners that log an event and forward the activity's fsid to
 * VideoMarkViewModel. It also sets a seek listener and loads the thumbnail. Tapping the row
 * outside edit mode closes the mark manager fragment and seeks the player to the mark.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.mark.VideoMarkListItemBinding
import com.baidu.netdisk.video.ui.preview.video.VideoMarkManagerFragment
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.extension.d

/**
 * With a null videoMarkViewModel, the rename and delete taps only log their event.
 */
class VideoMarkViewHolder(
    private val binding: VideoMarkListItemBinding,
    private val context: Context,
    private val videoMarkViewModel: VideoMarkViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    fun bindMark(videoMark: VideoMark, editMode: Boolean) {
        binding.setVideoMark(videoMark)
        binding.setEditMode(editMode)
        (context as? VideoPlayerActivity)?.run {
            binding.markRightIcon.setOnClickListener {
                UBCStatistics.onEventStatistics(
                    "2394", "video", "clk",
                    "signlist", "signlistrename", ""
                )
                // The event is logged before this check, so a tap counts even when no fsid lets
                // the rename go ahead.
                if (fsid.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // checkIsExist is passed as false from this row.
                videoMarkViewModel?.renameVideoMark(
                    this@run,
                    videoMark.markTime,
                    fsid,
                    false
                )
            }
            binding.markLeftIcon.setOnClickListener {
                UBCStatistics.onEventStatistics(
                    "2394", "video", "clk",
                    "signlist", "signlistdelete", ""
                )
                if (fsid.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                videoMarkViewModel?.deleteVideoMark(
                    this@run,
                    videoMark.markTime,
                    fsid
                )
            }

            // Each bind makes a new listener that holds the editMode value of that moment, so the
            // row must be rebound when edit mode changes.
            binding.markRoot.setOnClickListener(
                VideoMarkSeekListener(
                    editMode,
                    videoMark,
                    this@run
                )
            )

            // Returning here leaves markView with whatever image a recycled holder showed before.
            if (fsid.isNullOrEmpty()) {
                return
            }
            val videoMarkBitmap =
                videoMark.thumb2Bitmap(
                    context,
                    fsid
                )
            // When thumb2Bitmap yields no bitmap, the default drawable is shown instead.
            if (videoMarkBitmap != null) {
                binding.markView.setImageBitmap(videoMarkBitmap)
            } else {
                binding.markView.setImageResource(R.drawable.video_mark_thumb_default)
            }
        }

    }

    private class VideoMarkSeekListener(
        private val editMode: Boolean, private val videoMark: VideoMark,
        private val videoPlayerActivity: VideoPlayerActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (editMode) {
                return
            }

            // markSecondTime is in seconds and accurateSeek takes milliseconds, so 75 becomes
            // 75000.
            val seekTime = videoMark.markSecondTime
            d("seek time:$seekTime")
            (videoPlayerActivity.supportFragmentManager.findFragmentByTag("VideoMarkManagerFragment"))?.run {
                (this as? VideoMarkManagerFragment)?.dismiss()
            }
            videoPlayerActivity.currentVastView.accurateSeek(seekTime * 1000L)
        }
    }
}
