/*
 * Starts a remote delete-operation query and returns its result as LiveData. The current account's
 * uid and bduss become an Evidence, the id list is copied into a new ArrayList, and a new
 * RemoteDeleteOperateService built on the application context performs the request.
 */
package com.baidu.netdisk.filelist.filejudgemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.filelist.filejudgemanager.logic.IDeleteOperateService
import com.baidu.netdisk.filelist.filejudgemanager.logic.RemoteDeleteOperateService
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.service.Result
import java.util.ArrayList

class DeleteOperateRepository {

    fun deleteFiles(filePath: String, fileFsids: List<String>)
            : LiveData<Result<DeleteFileOperateDataInfo>> {
        val account = AccountUtils.getInstance()
        val uid = account.uid
        val bduss = account.bduss
        // When either uid or bduss is null or empty, an Evidence with empty fields is sent instead
        // of failing here.
        val evidence = if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
            Evidence(uid, bduss)
        } else {
            MutableLiveData<Any>(null)
            Evidence("","")
        }
        // Throws if BaseApplication has no instance.
        var context = BaseApplication.getInstance()!!.applicationContext
        val arrayFsIds = ArrayList<String>()
        arrayFsIds.addAll(fileFsids)
        // Only IDeleteOperateService can be created here
        if (IDeleteOperateService::class != IDeleteOperateService::class) {
            throw IllegalArgumentException("Unknown class" + IDeleteOperateService::class)
        }
        val service = RemoteDeleteOperateService(context.applicationContext) as IDeleteOperateService
        return service.getDeleteOperateData(evidence,filePath,arrayFsIds)
    }
}
