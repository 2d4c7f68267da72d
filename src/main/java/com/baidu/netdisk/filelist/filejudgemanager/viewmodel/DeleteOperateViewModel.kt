/*
 * Runs a delete request through DeleteOperateRepository and reacts to its result on the given
 * lifecycle owner. A success opens DeleteOperateActivity with the returned data and the caller's
 * result receiver as extras; anything else reports straight back to that receiver.
 */
package com.baidu.netdisk.filelist.filejudgemanager.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.filelist.filejudgemanager.ui.DeleteOperateActivity
import com.baidu.netdisk.filelist.selectionfunction.DeleteSelectionFunction
import com.torsavio.kotlin.service.Result

class DeleteOperateViewModel(
    val operateRepository: DeleteOperateRepository,
    private val lifecycleOwner: LifecycleOwner
)  : ViewModel(){


    fun deleteFiles(activity:Activity,filePath: String, fileFsids: List<String>,deleteResultReceiver:DeleteSelectionFunction.DeleteOperateResultReciver) {
        // Each call observes a fresh LiveData with a new observer, which stays registered until
        // lifecycleOwner is destroyed.
        return operateRepository.deleteFiles(filePath, fileFsids)
            .observe(lifecycleOwner, DeleteResultObserver(activity,deleteResultReceiver))
    }

    class DeleteResultObserver(
        private val activity :Activity,
        private val deleteResultReceiver: DeleteSelectionFunction.DeleteOperateResultReciver
    ) : androidx.lifecycle.Observer<Result<DeleteFileOperateDataInfo>> {
        override fun onChanged(result: Result<DeleteFileOperateDataInfo>?) {
            if (result is Result.Success) {
                val intent = Intent(activity,DeleteOperateActivity::class.java)
                intent.apply {
                    putExtra("extra_share_data_content",result.data)
                    putExtra("extra_result_receiver",deleteResultReceiver)
                }
                activity.startActivity(intent)
            } else {
                // Failures and a null result both send code 1 with a TYPE_FIRST info whose list is
                // null.
                val bundle = Bundle()
                bundle.putParcelable("key_delete_content",DeleteFileOperateDataInfo(DeleteOperateType.TYPE_FIRST,null))
                deleteResultReceiver.send(1,bundle)
            }
        }
    }
}
