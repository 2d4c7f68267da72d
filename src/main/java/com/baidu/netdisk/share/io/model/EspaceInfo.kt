/*
 * Holds one service account record parsed from JSON keys prefixed "Espace_", and is Parcelable so
 * it can be passed between Android components. Its two checks compare status integers against
 * zero: the product counts as usable only when its product status is 0, and the operator counts as
 * valid only when both role and operator status are 0. For example, role 0 with operator status 1
 * gives false. The certification fields can also be packed into a CertificationUser.
 */
package com.baidu.netdisk.share.io.model

import android.os.Parcelable
import com.baidu.netdisk.certuser.CertificationUser
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 服务号产品的状态为有效
 */
private const val STATUS_EFFECT = 0

/**
 * 服务号的ROLE为员工
 */
private const val ROLE_STAFF = 0

@EfficientJson
@Parcelize
data class EspaceInfo(
        @SerializedName("Espace_name")
        val espaceName: String,
        @SerializedName("Espace_adminuk")
        val espaceAdminuk: String,
        @SerializedName("Espace_certuk")
        val espaceCertuk: String,
        @SerializedName("Espace_brief")
        val espaceBrief: String,
        @SerializedName("Espace_product_type")
        val espaceProductType: Int,
        @SerializedName("Espace_product_status")
        val espaceProductStatus: Int,
        @SerializedName("Espace_op_role")
        val espaceOpRole: Int,
        @SerializedName("Espace_op_name")
        val espaceOpName: String,
        @SerializedName("Espace_op_status")
        val espaceOpStatus: Int,
        @SerializedName("Espace_cert_status")
        val espaceCertStatus: Int,
        @SerializedName("Espace_audit_status")
        val espaceAuditStatus: Int

) : Parcelable {

    /**
     * 服务号的产品使用状态
     * espaceProductStatus != 0则认为该网盘号已禁用不应该被使用
     */
    fun isProductStatusEffect()
            = espaceProductStatus == STATUS_EFFECT

    /**
     * 用户的操作状态
     * [espaceOpRole]为staff且[espaceOpStatus] == 0才认为该用户账号有效
     */
    fun isOpStatusEffect()
            = espaceOpRole == ROLE_STAFF && espaceOpStatus == STATUS_EFFECT

    /**
     * Builds a new CertificationUser on each call from the name, brief, certification status and
     * audit status, in that order; the admin and cert uk values are not passed on.
     */
    fun getCertificationUser(): CertificationUser {
        return CertificationUser(espaceName, espaceBrief, espaceCertStatus, espaceAuditStatus);
    }
}
