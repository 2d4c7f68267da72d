package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MainVipTabConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    /**
     * 字段名称: 暗黑选中图标
     */
    @SerializedName("dark_img_select")
    val amisDarkImgSelect: String?,

    /**
     * 字段名称: 暗黑未选中图标
     */
    @SerializedName("dark_img_unselect")
    val amisDarkImgUnselect: String?,

    /**
     * 字段名称: 暗黑模式lottie地址
     */
    @SerializedName("dark_lottie_animation_select")
    val amisDarkLottieAnimationSelect: String?,

    /**
     * 字段名称: 选中图标
     */
    @SerializedName("img_select")
    val amisImgSelect: String?,

    /**
     * 字段名称: 未选中图标
     */
    @SerializedName("img_unselect")
    val amisImgUnselect: String?,

    /**
     * 字段名称: lottie地址
     */
    @SerializedName("lottie_animation_select")
    val amisLottieAnimationSelect: String?,

    /**
     * 字段名称: 节点key
     */
    @SerializedName("node_key")
    val amisNodeKey: String,

    /**
     * 字段名称: tab节点名称
     */
    @SerializedName("node_name")
    val amisNodeName: String,

    /**
     * 字段名称: tab文案
     */
    @SerializedName("text")
    val amisText: String?,

    /**
     * 字段名称: 引导图
     */
    @SerializedName("vip_tab_guide_img")
    val amisVipTabGuideImg: String?,

    /**
     * 字段名称: 引导图展示间隔时间
     */
    @SerializedName("vip_tab_guide_interval")
    val amisVipTabGuideInterval: Long?,

    @SerializedName("vip_tab_skin_from")
    val amisVipTabSkinFrom: Long?,

    /**
     * 字段名称: vip皮肤动画
     */
    @SerializedName("vip_theme_animation")
    val amisVipThemeAnimation: String?,

    /**
     * 字段名称: 夜间模式vip皮肤动画
     */
    @SerializedName("vip_theme_animation_dark")
    val amisVipThemeAnimationDark: String?,

    /**
     * vip皮肤结束时间
     */
    @SerializedName("vip_theme_end_time")
    val amisVipThemeEndTime: Long?,

    /**
     * 字段名称: 暗黑vip皮肤图标
     */
    @SerializedName("vip_theme_select_dark_img")
    val amisVipThemeSelectDarkImg: String?,

    /**
     * 字段名称: vip皮肤图标
     */
    @SerializedName("vip_theme_select_img")
    val amisVipThemeSelectImg: String?,

    /**
     * vip皮肤开始时间
     */
    @SerializedName("vip_theme_start_time")
    val amisVipThemeStartTime: Long?,

    /**
     * 字段名称: 暗黑vip皮肤未选中图标
     */
    @SerializedName("vip_theme_unselect_dark_img")
    val amisVipThemeUnselectDarkImg: String?,

    /**
     * 字段名称: vip皮肤未选中图标
     */
    @SerializedName("vip_theme_unselect_img")
    val amisVipThemeUnselectImg: String?
)
