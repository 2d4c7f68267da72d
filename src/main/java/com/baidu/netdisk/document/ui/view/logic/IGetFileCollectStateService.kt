/*
 * Contract for looking up a file's collect state by fsid, returned as LiveData holding a Result of
 * Int.
 */
package com.baidu.netdisk.document.ui.view.logic

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

interface IGetFileCollectStateService {
    fun getFileCollectState(evidence: Evidence?, fsid: Long): LiveData<Result<Int>>
}
