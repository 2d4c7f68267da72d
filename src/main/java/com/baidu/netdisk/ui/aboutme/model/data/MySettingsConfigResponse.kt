package com.baidu.netdisk.ui.aboutme.model.data

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 设置列表配置
 * @param settingsList 设置列表
 */
@EfficientJson
class MySettingsConfigResponse(@SerializedName(value = "my_settings")
                               val settingsList: List<SettingsToolNode>) : BaseResponse()
