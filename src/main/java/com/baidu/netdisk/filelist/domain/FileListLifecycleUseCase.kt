package com.baidu.netdisk.filelist.domain

abstract class FileListLifecycleUseCase<in VM> : FileListUseCase<VM>() {

    /**
     * Final and always true, so subclasses cannot add logic to execute.
     */
    final override fun execute(viewModel: VM, params: Map<String, Any>): Boolean {
        return true
    }

}
