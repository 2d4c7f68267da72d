package com.baidu.netdisk.ui.aboutme.model.data

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 个人资产列表配置
 * @param personalAssetsList 个人资产列表
 */
@EfficientJson
class PersonalAssetsConfigResponse(@SerializedName(value = "my_personal_assets")
                                   val personalAssetsList: List<PersonalAssetsToolNode>) : BaseResponse()
