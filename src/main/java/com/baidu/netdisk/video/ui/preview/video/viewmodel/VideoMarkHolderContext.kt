package com.baidu.netdisk.video.ui.preview.video.viewmodel

import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark

/**
 * 视频标签数据Context
 */
data class VideoMarkHolderContext(val isEditMode: Boolean, val videoMarks: List<VideoMark>)
