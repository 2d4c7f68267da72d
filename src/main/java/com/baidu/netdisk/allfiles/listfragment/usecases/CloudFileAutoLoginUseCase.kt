/*
 * Starts a background auto task for the signed-in account. The inner task reads uid and bduss from
 * AccountUtils. Only when both are non-empty does it build an Evidence from them and pass it to a
 * new CloudFileAutoServiceImpl. Otherwise it returns false without contacting the service.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileAutoServiceImpl
import com.baidu.netdisk.cloudfile.service.ICloudFileAutoService
import com.baidu.netdisk.filelist.domain.AsyncUseCase
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication

class CloudFileAutoLoginUseCase : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    val autoLoginTask: CloudFileAutoLoginTask = CloudFileAutoLoginTask()

    inner class CloudFileAutoLoginTask : AsyncUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            // A fresh service is built on every execute, using the application context rather than
            // an activity.
            val service: ICloudFileAutoService = CloudFileAutoServiceImpl(BaseApplication.mContext.applicationContext)
            val utils = AccountUtils.getInstance()
            return if (utils.getUid().isNullOrEmpty() || utils.getBduss().isNullOrEmpty()) {
                false
            } else {
                // The result of runAutoTask is not checked, so true only means the task was
                // started.
                service.runAutoTask(Evidence(utils.getUid(), utils.getBduss()))
                true
            }
        }

    }
}
