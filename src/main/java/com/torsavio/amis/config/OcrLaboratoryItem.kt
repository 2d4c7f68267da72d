package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 *  OCR实验室配置具体细节
 *
 * @btn_icon 按钮显示图标
 * @btn_text 按钮文字
 * @card_id 卡片id
 * @card_title 卡片标题
 * @card_type 卡片类型
 * @cfg_version 版本号
 * @description 场景描述
 * @ext_bubble_desc 气泡说明
 * @ext_desc 卡片显示说明
 * @ext_skip_url 扩展跳转路径
 * @image_url 图片路径
 * @new_user_card_introduction 卡片说明
 * @node_key 实验室key
 * @node_name 实验室名称
 * @skip_url 跳转路径
 * @title 标题
 *
 * */
data class OcrLaboratoryItem(
    @SerializedName("btn_icon")
    val amisBtnIcon: String?,
    @SerializedName("btn_text")
    val amisBtnText: String?,
    @SerializedName("card_id")
    val amisCardId: Long?,
    @SerializedName("card_title")
    val amisCardTitle: String?,
    @SerializedName("card_type")
    val amisCardType: Long?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("description")
    val amisDescription: String?,
    @SerializedName("ext_bubble_desc")
    val amisExtBubbleDesc: String?,
    @SerializedName("ext_desc")
    val amisExtDesc: String?,
    @SerializedName("ext_skip_url")
    val amisExtSkipUrl: String?,
    @SerializedName("image_url")
    val amisImageUrl: String?,
    @SerializedName("new_user_card_introduction")
    val amisNewUserCardIntroduction: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("skip_url")
    val amisSkipUrl: String?,
    @SerializedName("title")
    val amisTitle: String?,
)
