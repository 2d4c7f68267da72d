/*
 * Picks a drawable resource id for a file-list row from whether the entry is a directory and, for
 * files, from the file name's type as judged by FileType. The checks run in a fixed order and the
 * first match wins, so a name matching several patterns gets the earlier icon. Anything matching
 * nothing falls back to the generic file icon.
 */
package com.baidu.netdisk.youth.fileicon

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.filesystem.youth.R

internal class YouthFileIcons {
    companion object {
        @JvmStatic
        fun getIconResId(fileName: String, isDir: Boolean, isOfficial: Boolean): Int {
            // Directories return before any name matching, so a folder whose name ends like an
            // image or archive still gets the folder icon.
            return if (isDir) {
                if (isOfficial) R.drawable.folder_youth_file_list_icon
                else R.drawable.folder_youth_file_list_icon
            } else if (FileType.isImage(fileName)) R.drawable.picture_youth_file_list_icon
            else if (FileType.isVideo(fileName)) R.drawable.video_youth_file_list_icon
            else if (FileType.isMusic(fileName)) R.drawable.music_youth_file_list_icon
            else if (FileType.isZipFile(fileName)) R.drawable.zip_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.WORD_PATTERN)) R.drawable.doc_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.EXCEL_PATTERN)) R.drawable.xls_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.PPT_PATTERN)) R.drawable.ppt_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.HTML_PATTERN)) R.drawable.html_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.PDF_PATTERN)) R.drawable.pdf_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.TXT_PATTERN)) R.drawable.txt_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.VCF_PATTERN)) R.drawable.vcard_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.VSD_PATTERN)) R.drawable.vcard_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.BT_PATTERN)) R.drawable.bt_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.APK_PATTERN)) R.drawable.apk_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.EPUB_PATTERN)) R.drawable.epub_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.DOC_PATTERN)) R.drawable.doc_youth_file_list_icon
            else if (FileType.isWhat(fileName, FileType.PAN_WORD_PATTERN)) R.drawable.file_youth_file_list_icon
            else R.drawable.file_youth_file_list_icon
        }
    }
}
