/*
 * Binds a Button to a document-conversion entry only when exactly one cloud file is selected.
 * bindIfSupported asks WpFileChecker for the file's option code and filtered config list, picks
 * label and icon resources from that code, and installs a ButtonClickListener carrying the list;
 * in every other case the button is left untouched and false is returned.
 */
package com.baidu.netdisk.document

import android.view.View
import android.widget.Button
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.wpfile.WpFileChecker

class DocumentEntranceButton(private val btn: Button, private val cloudFiles: List<CloudFile>) {
    fun bindIfSupported(listener: EntranceClick): Boolean {
        // 如果cloudFiles数量不为1 不支持 返回false，不做任何操作
        if (cloudFiles.size == 1) {
            val checker = WpFileChecker(cloudFiles[0].filename)
            val fileOption = checker.fileOption()
            val res = getResByOption(fileOption)
            // The filter gets the whole selection plus the constant 4; binding goes ahead only if
            // exactly one config comes back, since ButtonClickListener later reads index 0.
            val configList = checker.filterFunction().invoke(cloudFiles, 4)
            // fileOption 为-1表示 当前选中文件不支持转换，返回false
            if (fileOption == -1 || configList.size != 1) {
                return false
            }

            setupButton(res.convertText, res.convertIconRes, ButtonClickListener(listener, configList))
            return true
        }
        return false
    }

    /**
     * Replaces the text, sets iconRes as the top drawable while clearing left, right and bottom,
     * and replaces any previous click listener.
     */
    fun setupButton(text: String, iconRes: Int, listener: View.OnClickListener) {
        btn.text = text
        btn.setCompoundDrawablesWithIntrinsicBounds(null, btn.resources.getDrawable(iconRes), null, null)
        btn.setOnClickListener(listener)
    }

    /**
     * Maps an option code to its label and icon set; any code not listed, such as 8 or -1, falls
     * back to MULTI.
     */
    private fun getResByOption(fileOption: Int): DocumentResHelper.FileListResources {
        return when (fileOption) {
            12 -> DocumentResHelper.FileListResources.PAND_WORD
            1 -> DocumentResHelper.FileListResources.PDF_TO_WORD
            2 -> DocumentResHelper.FileListResources.PDF_TO_PPT
            3 -> DocumentResHelper.FileListResources.PDF_TO_EXCEL
            4 -> DocumentResHelper.FileListResources.PDF_TO_IMAGE
            5 -> DocumentResHelper.FileListResources.WORD_TO_PDF
            6 -> DocumentResHelper.FileListResources.PPT_TO_PDF
            7 -> DocumentResHelper.FileListResources.EXCEL_TO_PDF
            11 -> DocumentResHelper.FileListResources.PDF_MERGE
            else -> DocumentResHelper.FileListResources.MULTI
        }
    }
}
