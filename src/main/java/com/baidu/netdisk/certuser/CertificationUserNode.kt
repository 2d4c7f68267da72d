/*
 * Holds the certification-user and enterprise-rights display settings that Gson fills from JSON
 * under the SerializedName keys, and carries them between Android components as a Parcelable.
 * writeToParcel writes the 24 fields in constructor order. CertificationUserNodeCreator, exposed
 * through CREATOR, reads them back in that same order and passes them to the constructor, so
 * adding, removing or reordering a field means changing both files together. equals and hashCode
 * are written out by hand over all 24 fields, while toString prints only two of them.
 */
package com.baidu.netdisk.certuser

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param enterTips 运营字段，会员中心认证用户入口-标准样式文案
 * @param enterSwitch 运营字段，认证用户入口开关
 * @param enterStatusText 运营字段，会员中心首页我的权益-标准样式状态文案
 * @param enterUnderlinedPrice 运营字段，会员中心首页我的权益-我是使用工具标准样式划线价
 * @param enterLabelText 运营字段，会员中心首页我的权益-我是创作者标准样式标签文案
 * @param enterpriseEntranceSwitch 优惠券入口文案开关
 * @param enterpriseCouponDialogContent 运营字段,下载首页优惠券弹窗内容文案
 * @param enterpriseCouponDialogTitle 运营字段,下载首页优惠券弹窗标题文案
 * @param enterpriseRightsDescription 运营字段,优惠券入口文案
 * @param enterpriseRightsPersonalTip 运营字段,优惠券弹窗文案
 * @param enterpriseEntranceBuyUrl 运营字段,优惠券入口购买页链接地址
 * @param enterpriseEntranceTipsBuyUrl 运营字段,优惠券弹窗option对应的购买页链接地址
 * @param enterpriseSpaceEnterSwitch 运营字段,是否展示企业空间设置项开关
 * @param enterValueText 运营手段，会员中心首页我的权益-认证VIP超值标准样式文案
 * @param enterpriseCertificationAdjustmentUrl  认证企业列表页跳转
 * @param enterpriseCertificationNotUnAuthenticatedUrl  认证企业查看进展页跳转
 * @param personalPageEnterpriseUnauthenticatedTitle  个人中心认证企业文案未认证状态--主标题
 * @param personalPageEnterpriseAuthenticatedTitle  个人中心认证企业文案认证状态--主标题
 * @param personalPageEnterpriseUnauthenticatedSubTitle  个人中心认证企业文案未认证状态--副标题
 * @param personalPageEnterpriseAuthenticatedSubtitle  个人中心认证企业文案认证状态--副标题
 * @param personalPageEnterpriseUnauthenticatedJumpContent  个人中心认证企业文案未认证状态--跳转文案
 * @param personalPageEnterpriseAuthenticatedJumpContent  个人中心认证企业文案认证状态--跳转文案
 * @param personalPageEnterpriseUnauthenticatedIcon  个人中心认证企业icon未认证状态--标签文案
 * @param personalPageEnterpriseAuthenticatedIcon  个人中心认证企业icon认证状态--标签文案
 */
data class CertificationUserNode(
    @SerializedName("certification_user_enter_tips")
    val enterTips: String,
    @SerializedName("certification_user_enter_switch")
    val enterSwitch: Int,
    @SerializedName("certification_user_enter_status_text")
    val enterStatusText: String?,
    @SerializedName("certification_user_enter_underlined_price")
    val enterUnderlinedPrice: String?,
    @SerializedName("certification_user_enter_label_text")
    val enterLabelText: String?,
    @SerializedName("enterprise_rights_entrance_switch")
    val enterpriseEntranceSwitch: Int,
    @SerializedName("enterprise_download_coupon_dialog_content")
    val enterpriseCouponDialogContent: String,
    @SerializedName("enterprise_coupon_dialog_title")
    val enterpriseCouponDialogTitle: String,
    @SerializedName("enterprise_rights_description")
    val enterpriseRightsDescription: String,
    @SerializedName("enterprise_rights_personal_tip")
    val enterpriseRightsPersonalTip: String,
    @SerializedName("enterprise_entrance_buy_url")
    val enterpriseEntranceBuyUrl: String,
    @SerializedName("enterprise_entrance_tips_buy_url")
    val enterpriseEntranceTipsBuyUrl: String,
    @SerializedName("enterprisespace_enter_switch")
    val enterpriseSpaceEnterSwitch: Int,
    @SerializedName("certification_user_enter_value_text")
    val enterValueText: String,
    @SerializedName("enterprise_certification_adjustment_url")
    val enterpriseCertificationAdjustmentUrl: String?,
    @SerializedName("enterprise_certification_not_unauthenticated_url")
    val enterpriseCertificationNotUnAuthenticatedUrl: String?,
    @SerializedName("personal_page_enterprise_unauthenticated_title")
    val personalPageEnterpriseUnauthenticatedTitle: String?,
    @SerializedName("personal_page_enterprise_authenticated_title")
    val personalPageEnterpriseAuthenticatedTitle: String?,
    @SerializedName("personal_page_enterprise_unauthenticated_subtitle")
    val personalPageEnterpriseUnauthenticatedSubTitle: String?,
    @SerializedName("personal_page_enterprise_authenticated_subtitle")
    val personalPageEnterpriseAuthenticatedSubtitle: String?,
    @SerializedName("personal_page_enterprise_unauthenticated_jump_content")
    val personalPageEnterpriseUnauthenticatedJumpContent: String?,
    @SerializedName("personal_page_enterprise_authenticated_jump_content")
    val personalPageEnterpriseAuthenticatedJumpContent: String?,
    @SerializedName("personal_page_enterprise_unauthenticated_icon")
    val personalPageEnterpriseUnauthenticatedIcon: String?,
    @SerializedName("personal_page_enterprise_authenticated_icon")
    val personalPageEnterpriseAuthenticatedIcon: String?,

    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificationUserNode> = CertificationUserNodeCreator()
    }

    // Replaces the generated data-class toString, which would list every field, so logs and debug
    // output show only enterTips and enterSwitch and none of the other 22 values.
    override fun toString(): String {
        return "enterTips:$enterTips, enterSwitch:$enterSwitch"
    }

    // writeToParcel writes only strings and ints, never a file descriptor, so no content flags are
    // set.
    override fun describeContents(): Int {
        return 0
    }

    // Compares all 24 constructor fields with ==, so two nulls in a String? field count as equal
    // and a null against any non-null string does not; a field added to the class must be added
    // here and in hashCode together, or equal objects could get different hash codes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also rejects null, so comparing with null returns false before any field
        // is read.
        if (other !is CertificationUserNode) return false

        return this.enterTips == other.enterTips
                && this.enterSwitch == other.enterSwitch
                && this.enterStatusText == other.enterStatusText
                && this.enterUnderlinedPrice == other.enterUnderlinedPrice
                && this.enterLabelText == other.enterLabelText
                && this.enterpriseEntranceSwitch == other.enterpriseEntranceSwitch
                && this.enterpriseCouponDialogContent == other.enterpriseCouponDialogContent
                && this.enterpriseCouponDialogTitle == other.enterpriseCouponDialogTitle
                && this.enterpriseRightsDescription == other.enterpriseRightsDescription
                && this.enterpriseRightsPersonalTip == other.enterpriseRightsPersonalTip
                && this.enterpriseEntranceBuyUrl == other.enterpriseEntranceBuyUrl
                && this.enterpriseEntranceTipsBuyUrl == other.enterpriseEntranceTipsBuyUrl
                && this.enterpriseSpaceEnterSwitch == other.enterpriseSpaceEnterSwitch
                && this.enterValueText == other.enterValueText
                && this.enterpriseCertificationAdjustmentUrl == other.enterpriseCertificationAdjustmentUrl
                && this.enterpriseCertificationNotUnAuthenticatedUrl == other.enterpriseCertificationNotUnAuthenticatedUrl
                && this.personalPageEnterpriseUnauthenticatedTitle == other.personalPageEnterpriseUnauthenticatedTitle
                && this.personalPageEnterpriseAuthenticatedTitle == other.personalPageEnterpriseAuthenticatedTitle
                && this.personalPageEnterpriseUnauthenticatedSubTitle == other.personalPageEnterpriseUnauthenticatedSubTitle
                && this.personalPageEnterpriseAuthenticatedSubtitle == other.personalPageEnterpriseAuthenticatedSubtitle
                && this.personalPageEnterpriseUnauthenticatedJumpContent == other.personalPageEnterpriseUnauthenticatedJumpContent
                && this.personalPageEnterpriseAuthenticatedJumpContent == other.personalPageEnterpriseAuthenticatedJumpContent
                && this.personalPageEnterpriseUnauthenticatedIcon == other.personalPageEnterpriseUnauthenticatedIcon
                && this.personalPageEnterpriseAuthenticatedIcon == other.personalPageEnterpriseAuthenticatedIcon
    }

    // Folds each field into result in constructor order as result = 31 * result + fieldHash, so
    // objects that equals accepts always get the same code. For example, with enterTips hashing to
    // 5, enterSwitch 1 and enterStatusText null, result is 5, then 31 * 5 + 1 = 156, then 31 * 156
    // + 0 = 4836.
    override fun hashCode(): Int {
        var result = enterTips.hashCode()
        // An Int field is added as its own value, which equals what its hashCode() would return,
        // so no call is needed.
        result = 31 * result + enterSwitch
        // A null nullable field contributes 0 through the elvis fallback instead of throwing.
        result = 31 * result + (enterStatusText?.hashCode() ?: 0)
        result = 31 * result + (enterUnderlinedPrice?.hashCode() ?: 0)
        result = 31 * result + (enterLabelText?.hashCode() ?: 0)
        result = 31 * result + enterpriseEntranceSwitch
        // Non-null fields call hashCode() directly with no null fallback, matching their declared
        // non-null types.
        result = 31 * result + enterpriseCouponDialogContent.hashCode()
        result = 31 * result + enterpriseCouponDialogTitle.hashCode()
        result = 31 * result + enterpriseRightsDescription.hashCode()
        result = 31 * result + enterpriseRightsPersonalTip.hashCode()
        result = 31 * result + enterpriseEntranceBuyUrl.hashCode()
        result = 31 * result + enterpriseEntranceTipsBuyUrl.hashCode()
        result = 31 * result + enterpriseSpaceEnterSwitch
        result = 31 * result + enterValueText.hashCode()
        result = 31 * result + (enterpriseCertificationAdjustmentUrl?.hashCode() ?: 0)
        result = 31 * result + (enterpriseCertificationNotUnAuthenticatedUrl?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseUnauthenticatedTitle?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseAuthenticatedTitle?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseUnauthenticatedSubTitle?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseAuthenticatedSubtitle?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseUnauthenticatedJumpContent?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseAuthenticatedJumpContent?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseUnauthenticatedIcon?.hashCode() ?: 0)
        result = 31 * result + (personalPageEnterpriseAuthenticatedIcon?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow, so after 24 folds the result can be any Int, negative
        // included, and every such value is a valid hash code.
        return result
    }

    // Writes the values positionally, with no keys or tags, and ignores flags.
    // CertificationUserNodeCreator reads them back in the same sequence, so each write's position
    // and type (writeString or writeInt) must match the read at that slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader applies !! at this slot, so a null written here would make createFromParcel
        // throw NullPointerException; the same holds for the other seven non-null String fields.
        parcel.writeString(this.enterTips)
        // Written with writeInt, so the reader must use readInt at this second slot; a readString
        // there would shift every later value.
        parcel.writeInt(enterSwitch)
        // Nullable strings may be null; writeString records the null, and readString returns it as
        // null at the matching slot.
        parcel.writeString(this.enterStatusText)
        parcel.writeString(this.enterUnderlinedPrice)
        parcel.writeString(this.enterLabelText)
        parcel.writeInt(enterpriseEntranceSwitch)
        parcel.writeString(this.enterpriseCouponDialogContent)
        parcel.writeString(this.enterpriseCouponDialogTitle)
        parcel.writeString(this.enterpriseRightsDescription)
        parcel.writeString(this.enterpriseRightsPersonalTip)
        parcel.writeString(this.enterpriseEntranceBuyUrl)
        parcel.writeString(this.enterpriseEntranceTipsBuyUrl)
        // The third and last Int slot; the other two are enterSwitch and enterpriseEntranceSwitch.
        parcel.writeInt(enterpriseSpaceEnterSwitch)
        // enterValueText is the last non-null String in the sequence and is read back with !!.
        parcel.writeString(this.enterValueText)
        // Every remaining field is a nullable String, so the reader takes each one as returned,
        // without !!.
        parcel.writeString(this.enterpriseCertificationAdjustmentUrl)
        parcel.writeString(this.enterpriseCertificationNotUnAuthenticatedUrl)
        parcel.writeString(this.personalPageEnterpriseUnauthenticatedTitle)
        parcel.writeString(this.personalPageEnterpriseAuthenticatedTitle)
        parcel.writeString(this.personalPageEnterpriseUnauthenticatedSubTitle)
        parcel.writeString(this.personalPageEnterpriseAuthenticatedSubtitle)
        parcel.writeString(this.personalPageEnterpriseUnauthenticatedJumpContent)
        parcel.writeString(this.personalPageEnterpriseAuthenticatedJumpContent)
        parcel.writeString(this.personalPageEnterpriseUnauthenticatedIcon)
        parcel.writeString(this.personalPageEnterpriseAuthenticatedIcon)
    }
}
