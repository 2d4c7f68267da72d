/*
 * Static helpers that classify a novel by its file name and get an MD5 digest for a local path.
 */
package com.baidu.netdisk.bdreader.file

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.utils.crypto.MD5Util

class NovelFormat {
    companion object textFormatter {
        const val TXT_TYPE = "txt"
        const val EPUB_TYPE = "epub"

        /**
         * @return txt 或 epub
         */
        fun getFileType(novelName: String): String {
            // Any name that FileType.isTxt rejects is reported as epub, whatever its extension.
            return if (FileType.isTxt(novelName)) TXT_TYPE else EPUB_TYPE
        }

        fun computeMd5(localFilePath: String): String {
            return MD5Util.getMD5Digest(localFilePath)
        }
    }
}
