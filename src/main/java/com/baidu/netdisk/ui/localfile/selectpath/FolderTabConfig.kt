package com.baidu.netdisk.ui.localfile.selectpath

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 目录信息对象
 *
 * @param initSelectedPath 初始化默认选中项的路径
 * @param selectableTab 可选 tab 的配置对象
 *
 */
@Parcelize
data class FolderTabConfig(
    val initSelectedPath: String?,
    val selectableTab: SelectableTab?
) : Parcelable
