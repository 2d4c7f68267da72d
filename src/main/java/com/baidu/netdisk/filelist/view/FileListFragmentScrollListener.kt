/*
 * Pauses Glide requests for the application context when the fast scroller reports scroll state 3
 * and resumes them for every other state.
 */
package com.baidu.netdisk.filelist.view

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.widget.fastscroller.FastScroller
import com.bumptech.glide.Glide

/**
 * 文件列表滚动监听器
 *
 * 功能：滚动状态 → Glide 暂停/恢复
 */
class FileListFragmentScrollListener internal constructor() : FastScroller.ScrollListener() {

    /**
     * 滚动状态变化时触发
     *
     * 状态为 3 时暂停 Glide 加载，其余状态恢复加载
     */
    override fun onScrollStateChanged(newState: Int) {
        // The base handling runs first, so the fast scroller's own state logic is kept.
        super.onScrollStateChanged(newState)
        if (newState == 3) {
            Glide.with(BaseApplication.mContext).pauseRequests()
        } else {
            Glide.with(BaseApplication.mContext).resumeRequests()
        }
    }
}
