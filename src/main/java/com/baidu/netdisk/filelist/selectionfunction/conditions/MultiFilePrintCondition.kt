/*
 * Shows multi-file printing only when every selected item is a non-directory file of category 3 or
 * 4 and configuration enables the feature.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

/**
 * @Description 选中的文件均为文档或图片时显示多文件打印
 *              开关由配置控制
 */
class MultiFilePrintCondition: SelectionFunction2<CloudFile>() {

    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        // An empty selection fails before any file or configuration check.
        if (selectedFiles.isEmpty()) return false

        // 只有当所有被选文件都是 全部文档和图片 才能显示，目录也不支持
        val unsupportedList = ArrayList<CloudFile>()
        // Every file is scanned; the loop does not stop at the first mismatch.
        selectedFiles.forEach { file ->
            if (file.isDirectory || (file.category != 3 && file.category != 4)) {
                unsupportedList.add(file)
            }
        }

        // One unsupported file, say a folder among ten images, hides the entry.
        if(unsupportedList.isNotEmpty()) return false

        //  开关由配置控制
        return ConstantApiFacade.getAiAppsInitUtilDisabled().not() && AppConfig4.getPreferences().getBoolean(ConstantApiFacade.getAiAppsConfigKey2FileMultiplePrintShow(), false)
    }
}
