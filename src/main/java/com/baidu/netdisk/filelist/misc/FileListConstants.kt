/*
 * Holds one shared string constant for the file list code.
 */
package com.baidu.netdisk.filelist.misc

object FileListConstants {
    const val FILE_LIST = "file_list"
}
