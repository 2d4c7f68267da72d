package com.baidu.netdisk.ui.transfer.local

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

/**
 * 检查本地文件是否存在服务
 */
interface ICheckLocalFileExistService {

    /**
     * 开始检查
     */
    fun checkLocalFileExist(evidence: Evidence): LiveData<Result<Unit>>
}
