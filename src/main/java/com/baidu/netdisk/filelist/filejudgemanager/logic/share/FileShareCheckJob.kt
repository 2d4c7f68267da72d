/*
 * Checks in a background job whether files picked for deletion are shared, and sends the answer
 * through a ResultReceiver. performExecute first makes sure the evidence matches the signed-in
 * account, then picks a path by how many fsids were selected: one fsid walks up the file's own
 * path, and several walk up from the parent folder. When that finds nothing, or the list is empty,
 * the fsids are queried in batches. The state field tells queryShareStatus whether to answer on
 * any row or to parse the rows into shareInfos, so it has to be set before each query.
 */
package com.baidu.netdisk.filelist.filejudgemanager.logic.share

import android.content.Context
import android.database.Cursor
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.component.filesystem.caller.CloudP2pDbCaller
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.filelist.filejudgemanager.logic.data.FileShareInfo
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteFileOperateDataInfo
import com.baidu.netdisk.statistics.BaseReportJob
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong
import java.io.File

/**
 * 查询所选文件分享情况的任务
 */
@Tag("GetFileIsShareJob")
internal class FileShareCheckJob(
    private val context: Context,
    private val evidence: Evidence,
    private val filePath: String,
    private val fileFsids: ArrayList<String>,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("GetFileIsShareJob") {

    /** 分享信息的数据 */
    private val shareInfos = ArrayList<FileShareInfo>()
    /** 分享状态 1,单选，2,多选文件，3,多选文件夹和文件的混合 */
    private var state = FileShareConstants.INITIAL_STATE

    /**
     * Every path ends in one right or wrong call on resultReceiver: right carries code 1, 2 or 3,
     * and wrong means nothing is shared or the account does not match.
     */
    override fun performExecute() {
        super.performExecute()
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // 当前账号与凭证不一致时直接返回失败
        if (uid.isNullOrEmpty()
            || bduss.isNullOrEmpty()
            || evidence.uid.isEmpty()
            || evidence.bduss.isEmpty()
            || uid != evidence.uid
            || bduss != evidence.bduss
        ) {
            resultReceiver.wrong()
            return
        }
        // A single selection stays in INITIAL_STATE, so any matching row counts as shared without
        // parsing.
        if (fileFsids.size == 1) {// 单选时，向上递归查询分享情况，只要文件或其中一个父文件夹分享，则视为分享
            val fileIsShared = isFileShared(filePath)
            if (fileIsShared) {// 单选的文件
                resultReceiver.right(
                    DeleteFileOperateDataInfo(1)
                )
                return
            } else {
                resultReceiver.wrong()
                return
            }
        } else if (fileFsids.size > 1) {// 多选时，从父文件夹开始向上递归查询，只要其中一个分享，则所选文件全部分享
            state = FileShareConstants.DELETE_MULTI_SELECTED_FILES
            // 父文件夹路径的分隔位置
            val lastIndex = filePath.lastIndexOf(File.separator)
            // For "/a/b/c.txt" the parent is "/a/b"; "/c.txt" has its only separator at index 0,
            // so there is no parent to check and it falls through to the batch query.
            if (lastIndex > 0 && lastIndex < filePath.length) {
                val parentPath = filePath.substring(0, lastIndex)
                // isFileShared also climbs to the parent's ancestors, so one shared ancestor
                // returns every selected fsid under code 2.
                if (isFileShared(parentPath)) {// 多选的文件
                    resultReceiver.right(
                        DeleteFileOperateDataInfo(
                            2,
                            fileFsids
                        )
                    )
                    return
                }
            }
        }
        // 按fsid分批查询所选文件和文件夹的分享情况
        state = FileShareConstants.DELETE_MULTI_SELECTED_FOLDERS_AND_FILES
        //每次查询的最大个数
        if (fileFsids.size < FileShareConstants.BATCH_SIZE) {
            collectShareRange(0, fileFsids.size)
        } else {
            // For 1200 fsids, 1200 / 500 = 2 full ranges, [0,500) and [500,1000), and the call
            // after the loop covers [1000,1200).
            var start = 0
            for (i in 0..(fileFsids.size / FileShareConstants.BATCH_SIZE - 1)) {
                val end = start + FileShareConstants.BATCH_SIZE
                collectShareRange(start, end)
                start = end
            }
            collectShareRange(start, fileFsids.size)
        }
        // The batch queries return nothing directly; the share infos they collected are turned
        // into fsids here.
        val shareFsids = ArrayList<String>()
        for (item in shareInfos) {
            shareFsids.add(item.fsid)
        }
        // intersect keeps only collected fsids that were also selected, in selection order and
        // without duplicates.
        val result = ArrayList<String>().apply {
            addAll(fileFsids.intersect(shareFsids))
        }
        // result数组存放的是选择的文件和文件夹中是分享的项, 如果result数组为空，则一个分享的文件都没有
        if (result.isNotEmpty()) {
            resultReceiver.right(
                DeleteFileOperateDataInfo(
                    3,
                    result
                )
            )
        } else {
            resultReceiver.wrong()
        }
    }

    /** 根据文件路径查询该文件是否分享过(如果没有查到，逐级向上查询父文件夹) */
    private fun isFileShared(path: String): Boolean {
        // Tries the exact path first, then for "/a/b/c" checks "/a/b" and "/a"; a separator at
        // index 0 ends the climb before the root.
        val selection = CloudP2pDbCaller.getSelectionByPath(path)
        if (queryShareStatus(selection)) {
            return true
        }
        val lastIndex = path.lastIndexOf(File.separator)
        if (lastIndex > 0 && lastIndex < path.length) {
            return isFileShared(path.substring(0, lastIndex))
        } else {
            return false
        }
    }

    /** 收集[start, end)范围内所选文件的分享情况 */
    private fun collectShareRange(start: Int, end: Int) {
        var selection = StringBuilder()
        for (i in start..end - 1) {
            // Joins the per-fsid conditions with OR so that one query covers the whole range;
            // three fsids give "c1 OR c2 OR c3".
            selection = if (i != end - 1) {
                selection.append(CloudP2pDbCaller.getSelectionByFsid(fileFsids[i])).append(" OR ")
            } else {
                selection.append(CloudP2pDbCaller.getSelectionByFsid(fileFsids[i]))
            }
        }
        // The returned flag is ignored; in state 3 the matching rows are added to shareInfos as a
        // side effect.
        queryShareStatus(selection.toString())
    }

    /** 查询文件的分享状况,返回true，表示分享了；返回false表示没分享 */
    private fun queryShareStatus(selection: String): Boolean {
        var cursor: Cursor? = null
        try {
            // A query that throws is logged and counted as not shared.
            cursor = CloudP2pDbCaller.getFileIsShareResult(selection)
        } catch (e: Throwable) {
            e.e()
            "GetFileIsShareJob cursor exception".d()
            return false
        }
        if (cursor != null) {// 有游标对象
            if (cursor.count == 0) {// 没有分享
                CursorUtils.closeCursor(cursor)
                return false
            }
            // In states 1 and 2 a single row answers the question, so rows are not parsed; this
            // early return, like the zero-count one, closes the cursor first.
            if ((state == FileShareConstants.INITIAL_STATE || state == FileShareConstants.DELETE_MULTI_SELECTED_FILES) && cursor.count > 0) {
                // 单选或查询父文件夹时，有记录即表示分享
                CursorUtils.closeCursor(cursor)
                return true
            }
            // Only state 3 gets here, and every row is parsed into shareInfos before true is
            // returned.
            while (cursor.moveToNext()) {
                readShareInfo(cursor)
            }
            CursorUtils.closeCursor(cursor)
            return true
        } else {// 没有分享
            return false
        }
    }

    private fun readShareInfo(cursor: Cursor) {
        try {
            val json = CloudP2pDbCaller.getShareFsid(cursor)
            val gson = Gson()
            // Each row holds a JSON list of fsid and path objects; the TypeToken subclass keeps
            // the List<FileShareInfo> type for Gson.
            val info = gson.fromJson<Any>(json, FileShareInfoListType().type) as? List<FileShareInfo>
            if (info != null) {
                // Removing and then adding keeps one copy of each entry, because data class
                // equality compares fsid and path; a row that fails to parse is logged and
                // skipped.
                shareInfos.removeAll(info)
                shareInfos.addAll(info)
            }
        } catch (e: Throwable) {
            e.e()
        }
    }

    private class FileShareInfoListType : TypeToken<List<FileShareInfo>>()
}
