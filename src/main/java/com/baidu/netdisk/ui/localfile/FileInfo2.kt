/*
 * Holds a path with its creation time and directory flag. On construction it splits the path at
 * its last slash into a directory part and a file name. remotePath is left for callers to set.
 */
package com.baidu.netdisk.ui.localfile

import android.text.TextUtils

/**
 * @desc 文件信息类（文件名、文件路径、创建时间、是否文件夹、文件全路径）
 */

class FileInfo2(private val fullPath: String?, val createTime: Long, val isDir: Boolean) {

    var fileName: String? = null
    var filePath: String? = null
    var remotePath: String? = null

    init {
        splitPath()
    }

    fun getFullPath(): String? {
        return fullPath
    }

    private fun splitPath() {
        val path: String = fullPath ?: return
        if (TextUtils.isEmpty(path)) {
            return
        }
        //移动端路径，目录以"/"结尾
        if (path.endsWith("/")) {
            //文件名为空
            filePath = path
            return
        }

        //文件
        val index = path.lastIndexOf("/")
        if (index < 0) {
            //没有"/"
            filePath = path
        } else {
            // For "/a/b.txt" the index is 2, so filePath becomes "/a/" and fileName becomes
            // "b.txt".
            filePath = path.substring(0, index + 1)
            fileName = path.substring(index + 1, path.length)
        }
    }
}
