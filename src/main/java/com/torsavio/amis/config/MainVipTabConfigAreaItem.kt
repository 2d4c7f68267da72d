/*
 * Holds one VIP tab's configuration as parsed by Gson, with each property bound to a snake_case
 * JSON key through @SerializedName. The properties come in light and dark pairs for the selected
 * and unselected icons, the lottie animation and the VIP skin images and animations. They sit next
 * to the tab's node key, name, text, guide image and guide interval, plus the skin start and end
 * times. Nullable properties stay null whenever their key is absent from the JSON.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties reflectively, so a missing cfg_version yields 0, and a missing
 * node_key or node_name can leave those non-null properties null; callers depend on the JSON
 * supplying both keys.
 */
data class MainVipTabConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    /**
     * 字段名称: 暗黑选中图标
     */
    @SerializedName("dark_img_select")
    val darkImgSelect: String?,

    /**
     * 字段名称: 暗黑未选中图标
     */
    @SerializedName("dark_img_unselect")
    val darkImgUnselect: String?,

    /**
     * 字段名称: 暗黑模式lottie地址
     */
    @SerializedName("dark_lottie_animation_select")
    val darkLottieAnimationSelect: String?,

    /**
     * 字段名称: 选中图标
     */
    @SerializedName("img_select")
    val imgSelect: String?,

    /**
     * 字段名称: 未选中图标
     */
    @SerializedName("img_unselect")
    val imgUnselect: String?,

    /**
     * 字段名称: lottie地址
     */
    @SerializedName("lottie_animation_select")
    val lottieAnimationSelect: String?,

    /**
     * 字段名称: 节点key
     */
    @SerializedName("node_key")
    val nodeKey: String,

    /**
     * 字段名称: tab节点名称
     */
    @SerializedName("node_name")
    val nodeName: String,

    /**
     * 字段名称: tab文案
     */
    @SerializedName("text")
    val text: String?,

    /**
     * 字段名称: 引导图
     */
    @SerializedName("vip_tab_guide_img")
    val vipTabGuideImg: String?,

    /**
     * 字段名称: 引导图展示间隔时间
     */
    @SerializedName("vip_tab_guide_interval")
    val vipTabGuideInterval: Long?,

    @SerializedName("vip_tab_skin_from")
    val vipTabSkinFrom: Long?,

    /**
     * 字段名称: vip皮肤动画
     */
    @SerializedName("vip_theme_animation")
    val vipThemeAnimation: String?,

    /**
     * 字段名称: 夜间模式vip皮肤动画
     */
    @SerializedName("vip_theme_animation_dark")
    val vipThemeAnimationDark: String?,

    /**
     * vip皮肤结束时间
     */
    @SerializedName("vip_theme_end_time")
    val vipThemeEndTime: Long?,

    /**
     * 字段名称: 暗黑vip皮肤图标
     */
    @SerializedName("vip_theme_select_dark_img")
    val vipThemeSelectDarkImg: String?,

    /**
     * 字段名称: vip皮肤图标
     */
    @SerializedName("vip_theme_select_img")
    val vipThemeSelectImg: String?,

    /**
     * vip皮肤开始时间
     */
    @SerializedName("vip_theme_start_time")
    val vipThemeStartTime: Long?,

    /**
     * 字段名称: 暗黑vip皮肤未选中图标
     */
    @SerializedName("vip_theme_unselect_dark_img")
    val vipThemeUnselectDarkImg: String?,

    /**
     * 字段名称: vip皮肤未选中图标
     */
    @SerializedName("vip_theme_unselect_img")
    val vipThemeUnselectImg: String?
)
