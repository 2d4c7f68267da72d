/*
 * Builds the entries of the image preview's "more" menu from caller flags, server feature switches
 * and the state of the hosting ImagePagerActivity. buildOperations reads the server-side menu
 * config first. In both of its branches, the returned list comes from collectOperations.
 * collectOperations appends entries in a fixed order: AI, delete, print, picture-to-document, add
 * to album, then import. Some entries also need the activity's bottom toolbar fragment to be
 * present. Showing the picture-to-document or import entries also sends a display statistics
 * event.
 */
package com.baidu.netdisk.ui.preview.image

import com.baidu.netdisk.base.storage.config.AiAppsConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.document.DocumentFeatureSwitch
import com.baidu.netdisk.preview.image.component.caller.ConstantApiAccessor
import com.baidu.netdisk.ubc.UBCStatistics

/**
 * Caps how many configured items are kept when the server list is longer. For example, 14 items
 * are cut to the first 10.
 */
private const val MAX_OPERATIONS = 10

/** 构建更多操作列表 */
class MoreOperationBuilder(val activity: ImagePagerActivity) {

    /**
     * Values for MoreOperationInfo.type, which the menu's click handling uses to tell the entries
     * apart.
     */
    companion object {
        const val TYPE_DELETE = 0
        const val TYPE_PRINT = 1
        const val TYPE_RESERVED = 2
        const val TYPE_OCR = 3
        const val TYPE_ADD_TO_ALBUM = 4
        const val TYPE_IMPORT = 5
        const val TYPE_AI = 6
    }

    /**
     * 动态解析更多操作配置
     * */
    fun buildOperations(
        showPrint: Boolean,
        showDelete: Boolean,
        showAddToAlbum: Boolean = false,
        showImport: Boolean,
        showAi: Boolean
    ): List<MoreOperationInfo> {
        // The raw config string is passed straight to ImagePreviewConfig. When that yields no
        // items, the elvis branch below runs.
        val moreOperationConfigStr = ServerConfigKey.getConfigValue(
            ServerConfigKey.ConfigType.IMAGE_BOTTOM_MORE_OPERATION
        )
        val imagePreviewConfig = ImagePreviewConfig(moreOperationConfigStr)

        return imagePreviewConfig.items?.let { operations ->
            // 截取最大长度
            val trimmed = if (operations.size > MAX_OPERATIONS) {
                operations.subList(0, MAX_OPERATIONS)
            } else {
                operations
            }

            // 收集需要展示的操作
            collectOperations(showPrint, showDelete, showAddToAlbum, showImport, showAi)

        } ?: collectOperations(showPrint, showDelete,showAddToAlbum,  showImport, showAi)
    }

    /**
     * 收集需要处理的操作
     * */
    private fun collectOperations(
        showPrint: Boolean,
        showDelete: Boolean,
        showAddToAlbum: Boolean,
        showImport: Boolean,
        showAi: Boolean
    ): List<MoreOperationInfo> {
        // The order of the checks below sets the order of the menu. A caller that passes every
        // flag gets AI, delete, print, OCR, album and import, in that order.
        val result = mutableListOf<MoreOperationInfo>()
        if (showAi) {
            val aiAppsConfigStr = ServerConfigKey.getConfigValue(
                ServerConfigKey.ConfigType.AIAPPS
            )
            val aiAppsConfig = AiAppsConfig(aiAppsConfigStr)
            // The AI, delete, album and import entries are only added when bottomToolBarFragment
            // is non-null. The print and OCR entries do not depend on it.
            activity.bottomToolBarFragment.takeIf { it != null }?.run {
                result.add(
                    MoreOperationInfo(
                        title = aiAppsConfig.aiAppsText.orEmpty(),
                        type = TYPE_AI,
                        icon = "",
                        res = R.drawable.timeline_edit_tools_print,
                        statistics = "",
                        extra = "",

                    )
                )
            }
        }
        if (showDelete) {
            val title = activity.resources.getString(R.string.imagepager_bt_delete)
            activity.bottomToolBarFragment.takeIf { it != null }?.run {
                result.add(
                    MoreOperationInfo(
                        title = title,
                        type = TYPE_DELETE,
                        icon = "",
                        res = R.drawable.edit_more_delete,
                        statistics = "",
                        extra = "",
                    )
                )
            }
        }

        if (showPrint) {
            val title = activity.resources.getString(R.string.imagepager_print)
            // The print entry carries the print entrance value from ConstantApiAccessor in extra,
            // which the other entries leave blank.
            result.add(
                MoreOperationInfo(
                    title = title,
                    type = TYPE_PRINT,
                    icon = "",
                    res = R.drawable.timeline_edit_tools_print,
                    statistics = "",
                    extra = ConstantApiAccessor.getAiAppsContractAiAppsEntranceImagePrint()
                )
            )
        }

        // 图片转文档：图片转文档特性开关打开 && 文件存在fsid 显示
        if (DocumentFeatureSwitch.isPictureToWordOpen() && activity.currentCloudFile.hasValidFileId() && activity.mFrom != 8) {
            // The title comes from the feature switch rather than from string resources, so the
            // server can change the label.
            val ORCName = DocumentFeatureSwitch.getPictureToWordTitle()
            result.add(
                MoreOperationInfo(
                    title = ORCName,
                    type = TYPE_OCR,
                    icon = "",
                    res = R.drawable.icon_big_picture_ocr,
                    statistics = "",
                    extra = "",
                )
            )
            // This statistics event fires every time the list is built with the OCR entry, not
            // only when a user taps it.
            UBCStatistics.onEventStatistics(
                "1568",
                "doc",
                "display",
                "image_preview",
                "imagtoword_disp",
                "image_preview"
            )
        }

        // 添加到相册
        if (showAddToAlbum) {
            val title = activity.resources.getString(R.string.imagepager_bt_album)
            activity.bottomToolBarFragment.takeIf { it != null }?.run {
                result.add(
                    MoreOperationInfo(
                        title = title,
                        type = TYPE_ADD_TO_ALBUM,
                        icon = "",
                        res = R.drawable.ic_add_to_album,
                        statistics = "",
                        extra = "",
                    )
                )
            }
        }
        // 导入一刻
        if (showImport) {
            val title = activity.resources.getString(R.string.imagepager_import)
            activity.bottomToolBarFragment.takeIf { it != null }?.run {
            result.add(
                MoreOperationInfo(
                    title = title,
                    type = TYPE_IMPORT,
                    icon = "",
                    res = R.drawable.ic_import_yike,
                    statistics = "",
                    extra = "",
                )
            )
        }
            // This event sits outside the toolbar null check. It is sent whenever showImport is
            // true, even if no import entry was added.
            UBCStatistics.onEventStatistics(
                "3235",
                "netdisk_album",
                "display",
                "photoview",
                "",
                "editing_state"
            )
        }

        return result
    }

    /**
     * 是否存在有效的云文件ID
     * */
    private fun CloudFile?.hasValidFileId(): Boolean {
        // A null file or a missing id counts as 0. So an id of 0 gives false, and an id of 123
        // gives true.
        return (this?.id ?: 0L) > 0
    }
}
