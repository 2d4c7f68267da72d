/*
 * Lists video marks from one VideoMarkHolderContext snapshot, and assigning markState redraws the
 * whole list. Each holder gets the mark at its position plus the shared edit-mode flag. When the
 * context is a VideoPlayerActivity, one activity-scoped VideoMarkViewModel is obtained and given
 * to every holder. For other contexts, holders receive null.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter
import com.baidu.netdisk.video.mark.VideoMarkListItemBinding
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 视频标签列表
 */
@Tag("VideoMarkListAdapter")
class VideoMarkListAdapter(private val context: Context) : RecyclerView.Adapter<VideoMarkViewHolder>() {
    private var videoMarkViewModel: VideoMarkViewModel? = null

    /**
     * ViewModelProvider returns the activity's existing instance if one exists, so the factory and
     * router only matter when it is first created.
     */
    init {
        val useCaseRouter = UseCaseRouter<VideoMarkViewModel>()
        (context as? VideoPlayerActivity)?.let {
            videoMarkViewModel = ViewModelProvider(
                it, VideoMarkViewModelFactory(it, useCaseRouter)
            ).get(VideoMarkViewModel::class.java)
        }
    }

    var markState: VideoMarkHolderContext? = null
        set(value) {
            d("update")
            field = value
            // This rebinds every row without per-item animations. Setting null empties the list,
            // because getItemCount then returns 0.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoMarkViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VideoMarkViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    private fun createHolder(parent: ViewGroup, viewType: Int): VideoMarkViewHolder {
        val binding = VideoMarkListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Holders get the adapter's constructor context, while inflation above uses the parent's
        // context.
        return VideoMarkViewHolder(binding, context, videoMarkViewModel)
    }

    private fun bindHolder(holder: VideoMarkViewHolder, position: Int) {
        markState?.let {
            d("onBindViewHolder")
            // Indexing by position relies on getItemCount equalling this same list's size. A new
            // list must therefore come in a new markState assignment.
            holder.bindMark(
                it.videoMarks[position], it.isEditMode
            )
        }
    }

    override fun getItemCount(): Int {
        return markState?.videoMarks?.size ?: 0
    }
}
