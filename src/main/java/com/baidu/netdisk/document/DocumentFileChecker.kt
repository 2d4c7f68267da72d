/*
 * Stateless checks on document files and integer option codes: canConvert accepts only a non-null
 * file whose name passes one of the FileType format tests and whose option is a conversion code.
 */
package com.baidu.netdisk.document

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile

class DocumentFileChecker {
    /**
     * 检查文件是否可转换
     * @param file 当前选中的文件
     * @param fileOption 当前功能
     */
    fun canConvert(file: CloudFile?, fileOption: Int): Boolean {
        if (file == null || !isConvertibleFile(file)) return false

        return isConvertOption(fileOption)
    }

    /**
     * 检查文件格式是否支持转换
     */
    private fun isConvertibleFile(file: CloudFile): Boolean {
        return FileType.isPDF(file.filename) ||
                FileType.isWord(file.fileName) ||
                FileType.isExcel(file.fileName) ||
                FileType.isPpt(file.fileName) ||
                FileType.isPand(file.fileName)
    }

    /**
     * 检查选项组合是否有效
     */
    fun isValidOptionPair(option: Int, subOption: Int): Boolean {
        // Only option 4 restricts its sub-option, requiring 2; for example (4, 3) is false while
        // (5, 3) is true.
        return when (option) {
            4 -> subOption == 2
            else -> true
        }
    }

    /**
     * 检查是否为转换主选项
     */
    fun isConvertOption(option: Int): Boolean {
        // Accepts 1 through 7, 11 and 12; 0, 8, 9 and 10 are rejected.
        return option == 11 || option == 12 || option in 1..7
    }

    /**
     * 检查当前选项是否为PDF转Word
     */
    fun isPdfToWordOption(option: Int): Boolean {
        return option == 1
    }
}
