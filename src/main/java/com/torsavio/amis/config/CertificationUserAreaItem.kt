package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 认证用户区域配置对象
 */
data class CertificationUserAreaItem(

    /**
     * 入口标题设置
     */
    @SerializedName("certification_user_enter_label_text")
    val certificationUserEnterLabelText: String?,

    /**
     * 入口状态描述设置
     */
    @SerializedName("certification_user_enter_status_text")
    val certificationUserEnterStatusText: String?,

    /**
     * 入口开关
     */
    @SerializedName("certification_user_enter_switch")
    val certificationUserEnterSwitch: Long?,

    /**
     * 入口Tips设置
     */
    @SerializedName("certification_user_enter_tips")
    val certificationUserEnterTips: String?,

    /**
     * 划线价设置
     */
    @SerializedName("certification_user_enter_underlined_price")
    val certificationUserEnterUnderlinedPrice: String?,

    /**
     * 入口数值文案设置
     */
    @SerializedName("certification_user_enter_value_text")
    val certificationUserEnterValueText: String?,

    /**
     * 版本号
     */
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    @SerializedName("enterprise_certification_adjustment_url")
    val enterpriseCertificationAdjustmentUrl: String?,

    @SerializedName("enterprise_certification_not_unauthenticated_url")
    val enterpriseCertificationNotUnauthenticatedUrl: String?,

    /**
     * 企业认证链接
     */
    @SerializedName("enterprise_certification_url")
    val amisEnterpriseCertificationUrl: String?,

    /**
     * 优惠弹窗标题
     */
    @SerializedName("enterprise_coupon_dialog_title")
    val enterpriseCouponDialogTitle: String?,

    /**
     * 企业优惠下载 弹窗内容
     */
    @SerializedName("enterprise_download_coupon_dialog_content")
    val enterpriseDownloadCouponDialogContent: String?,

    /**
     * 企业入口购买链接
     */
    @SerializedName("enterprise_entrance_buy_url")
    val enterpriseEntranceBuyUrl: String?,

    /**
     * 企业入口Tips购买链接
     */
    @SerializedName("enterprise_entrance_tips_buy_url")
    val enterpriseEntranceTipsBuyUrl: String?,

    /**
     * 企业版商品升级配置开关
     */
    @SerializedName("enterprise_product_upgrade")
    val amisEnterpriseProductUpgrade: Long?,

    /**
     * 权益说明
     */
    @SerializedName("enterprise_rights_description")
    val enterpriseRightsDescription: String?,

    /**
     * 权益入口开关
     */
    @SerializedName("enterprise_rights_entrance_switch")
    val enterpriseRightsEntranceSwitch: Long?,

    /**
     * 权益说明tip
     */
    @SerializedName("enterprise_rights_personal_tip")
    val enterpriseRightsPersonalTip: String?,

    @SerializedName("enterprisespace_enter_switch")
    val enterprisespaceEnterSwitch: Long?,

    /**
     * 到期提醒红点配置
     */
    @SerializedName("es_ontrail_expire_alert_reddot_show")
    val amisEsOntrailExpireAlertReddotShow: Long?,

    @SerializedName("es_ontrail_expire_alert_reddot_text")
    val amisEsOntrailExpireAlertReddotText: String?,

    @SerializedName("es_ontrail_Expire_image_url")
    val amisEsOntrailExpireImageUrl: String?,

    /**
     * 商品介绍在线文档地址配置
     */
    @SerializedName("es_productInfo_onlineFile_url")
    val amisEsProductInfoOnlineFileUrl: String?,

    /**
     * 商品介绍红点配置
     */
    @SerializedName("es_productInfo_reddot_show")
    val amisEsProductInfoReddotShow: Long?,

    /**
     * 视频可下载限制配置
     */
    @SerializedName("es_video_can_download_limit")
    val amisEsVideoCanDownloadLimit: Long?,

    /**
     * 节点key
     */
    @SerializedName("node_key")
    val amisNodeKey: String,

    /**
     * 节点名称
     */
    @SerializedName("node_name")
    val amisNodeName: String,

    /**
     * 个人页企业认证字段
     */
    @SerializedName("personal_page_enterprise_authenticated_icon")
    val personalPageEnterpriseAuthenticatedIcon: String?,

    @SerializedName("personal_page_enterprise_authenticated_jump_content")
    val personalPageEnterpriseAuthenticatedJumpContent: String?,

    @SerializedName("personal_page_enterprise_authenticated_subtitle")
    val personalPageEnterpriseAuthenticatedSubtitle: String?,

    @SerializedName("personal_page_enterprise_authenticated_title")
    val personalPageEnterpriseAuthenticatedTitle: String?,

    @SerializedName("personal_page_enterprise_unauthenticated_icon")
    val personalPageEnterpriseUnauthenticatedIcon: String?,

    @SerializedName("personal_page_enterprise_unauthenticated_jump_content")
    val personalPageEnterpriseUnauthenticatedJumpContent: String?,

    @SerializedName("personal_page_enterprise_unauthenticated_subtitle")
    val personalPageEnterpriseUnauthenticatedSubtitle: String?,

    @SerializedName("personal_page_enterprise_unauthenticated_title")
    val personalPageEnterpriseUnauthenticatedTitle2: String?
)
