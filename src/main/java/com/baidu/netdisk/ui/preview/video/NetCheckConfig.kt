package com.baidu.netdisk.ui.preview.video

import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Description 网络检测接口配置信息
 */
@Parcelize
class NetCheckConfig(
    @SerializedName("cfg_list") val list: List<NetCheckConfigNode>?
) : VersionedConfig(), Parcelable
