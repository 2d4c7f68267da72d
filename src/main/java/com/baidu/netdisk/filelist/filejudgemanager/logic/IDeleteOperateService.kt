package com.baidu.netdisk.filelist.filejudgemanager.logic

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteFileOperateDataInfo
import com.torsavio.kotlin.service.Result

/**
 * 判断文件删除时候的操作,实现类为[DeleteOperateService]
 */
interface IDeleteOperateService {
    /**
     * 入口函数，根据传入的fsid数量,查询相应文件的相应信息
     * @param evidence 用户验证信息
     * @param filePath 文件完整路径，用来获取所属文件的分享情况
     * @param fileFsids 文件list的fsid集合
     */
    fun getDeleteOperateData(
        evidence: Evidence,
        filePath: String,
        fileFsids: ArrayList<String>
    ): LiveData<Result<DeleteFileOperateDataInfo>>
}
