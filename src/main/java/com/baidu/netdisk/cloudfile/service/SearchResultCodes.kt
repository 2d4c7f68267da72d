/*
 * Result codes shared by the search jobs: error, none and success, plus the server error code and
 * the row limit.
 */
package com.baidu.netdisk.cloudfile.service

/**
 * 检索结果响应码
 */
object SearchResultCodes {
    const val RESULT_ERROR = -1
    const val RESULT_NONE = 0
    const val RESULT_SUCCESS = 1

    // 云端用户文件太多
    const val ERROR_CODE_TOO_MANY_FILES = 121

    // 识别结果条数上限
    const val MAX_DIFF_ROWS = 100000
}
