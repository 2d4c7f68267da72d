/*
 * Holds the picture-to-PDF entry settings: a visibility switch, tag text, free flag, display
 * priority, pay-guide texts and the picture-to-word guide, each with a built-in default. A
 * non-empty JSON body is parsed into a temporary copy built through the private empty-body
 * constructor, and its values are copied onto this instance. Parse errors are logged as warnings
 * and rethrown only in debug builds, leaving the defaults in place.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

/**
 * 图片转PDF入口配置项
 *
 * @param json json 数据
 */
class PictureToPdfConfig(json: String) {
    /**
     * 是否展示：1：展示；
     * 其他:不展示
     */
    @SerializedName("picture_to_pdf_switch")
    var pictureToPdfSwitch: Int = 1

    /**
     * 二级标签：默认NEW新
     */
    @SerializedName("picture_to_pdf_new_tip")
    var pictureToPdfNewTip: String = "NEW"

    /**
     * 展示限免
     */
    @SerializedName("free")
    var free: Int = 0

    @SerializedName("show_priority")
    var showPriority: Int = 0

    /**
     * 支付引导语
     */
    @SerializedName("pay_guide_title")
    var payGuideTitle: String = "开通会员，可一键将扫描照片生成PDF文档"

    /**
     * 按钮标题
     */
    @SerializedName("pay_btn_title")
    var payBtnTitle: String = "开通会员"

    /**
     * 按钮价格
     */
    @SerializedName("pay_btn_price")
    var payBtnPrice: String = "10元/月"

    /**
     * 点击跳转
     */
    @SerializedName("pay_btn_to")
    var payBtnTo: String = "vip"

    /**
     * 限免弹框点击引导配置
     */
    @SerializedName("picture_to_word_dialog_guide")
    var pictureToWordDialogGuide: ArrayList<PictureToWordGuide>? = null

    /**
     * This field is nullable with a non-null default; init replaces "picture_to_word" only when
     * the parsed value is non-empty.
     */
    @SerializedName("picture_to_word_guide_value")
    var pictureToWordGuideValue: String? = "picture_to_word"

    @SerializedName("picture_to_word_guide_show")
    var pictureToWordGuideShow: Boolean? = true


    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        if (!TextUtils.isEmpty(json)) {
            init(json)
        }
    }

    /**
     * 初始化
     *
     * @param body json 字符串
     */
    private fun init(body: String) {
        try {
            val data = JsonUtils.fromJson(body, PictureToPdfConfig::class.java)
            data?.let {
                // The fields from here through pictureToWordDialogGuide are copied exactly as
                // parsed, with no check for missing values.
                pictureToPdfSwitch = data.pictureToPdfSwitch
                free = data.free
                pictureToPdfNewTip = data.pictureToPdfNewTip
                showPriority = data.showPriority
                payGuideTitle = data.payGuideTitle
                payBtnTitle = data.payBtnTitle
                payBtnPrice = data.payBtnPrice
                payBtnTo = data.payBtnTo
                // The list is assigned even when null, so a body without the list leaves this
                // field null.
                pictureToWordDialogGuide = data.pictureToWordDialogGuide
                // 有值时才覆盖默认值
                if (!data.pictureToWordGuideValue.isNullOrEmpty()) {
                    pictureToWordGuideValue = data.pictureToWordGuideValue
                }
                // Only null is skipped here; an explicit false is still copied.
                if (data.pictureToWordGuideShow != null) {
                    pictureToWordGuideShow = data.pictureToWordGuideShow
                }
            }
        } catch (throwable: Exception) {
            KernelLog.w(TAG, "配置项初始化错误", throwable)
            if (KernelLog.isDebug()) {
                throw throwable
            }
        }
    }

    companion object {
        const val TAG = "ConfigPictureToPdf"
    }
}
