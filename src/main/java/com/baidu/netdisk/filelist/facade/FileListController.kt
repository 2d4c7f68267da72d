package com.baidu.netdisk.filelist.facade

import androidx.fragment.app.Fragment
import com.baidu.netdisk.filelist.view.FileListFragment
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表 MVC 模式中的 C 层。主要负责 View 层与 ViewModel 层的交互。
 * View 层与 ViewModel 层均为明确类型，因此本 Controller 是有类型的。
 */
open class FileListController<MODEL> : com.baidu.netdisk.filelist.controller.FileListController() {

    protected var viewModel: FileListViewModel<MODEL>? = null
    protected var fragment: FileListFragment<MODEL, *>? = null

    companion object Factory {
        /**
         * 获取给定 Fragment 所持有的 FileListController。若其不是 FileListFragment，则返回 null。
         */
        @JvmStatic
        fun fromFragment(fragment: Fragment?): FileListController<*>? {
            // The star projection accepts a fragment of any model type, so the controller's type
            // is unknown to callers. Null or any other fragment yields null.
            if (fragment !is FileListFragment<*, *>) {
                return null
            }
            return fragment.fileListFacade
        }
    }

    /**
     * 为实体连接依赖关系，设置 View 层与 ViewModel 层。
     */
    open fun attach(fragment: FileListFragment<MODEL, *>?,
                    viewModel: FileListViewModel<MODEL>?) {
        // Both references are replaced together. Passing null clears them, after which dispatch
        // returns null.
        this.fragment = fragment
        this.viewModel = viewModel
    }

    open fun destroy() {
    }

    /** The list entered or left select mode from outside its own views (a menu); the list's observers redraw it. */
    open fun onSelectModeChanged() {
    }

    // 将触发事件交由 ViewModel 处理；ViewModel 为空时返回 null
    fun dispatch(trigger: String, extra: Map<String, Any>?): List<Boolean>? {
        return viewModel?.dispatchTrigger(trigger, extra)
    }
}
