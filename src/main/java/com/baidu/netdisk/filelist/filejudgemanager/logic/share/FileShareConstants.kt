/*
 * Holds the state codes FileShareCheckJob moves through and the most fsids joined into one share
 * query.
 */
package com.baidu.netdisk.filelist.filejudgemanager.logic.share

internal object FileShareConstants {
    /** 初始化状态 */
    const val INITIAL_STATE = 1

    /** 删除多选文件和文件夹 */
    const val DELETE_MULTI_SELECTED_FOLDERS_AND_FILES = 3

    /** 删除多选文件 */
    const val DELETE_MULTI_SELECTED_FILES = 2

    /** 每次查询最大个数 */
    const val BATCH_SIZE = 500
}
