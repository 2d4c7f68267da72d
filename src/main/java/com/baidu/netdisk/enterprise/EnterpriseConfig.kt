/*
 * Holds the current enterprise account's attributes as nullable fields of one process-wide object
 * and derives yes/no checks by comparing them with EnterpriseConstants values. The fields are set
 * from outside, and the helpers read them directly. A null field makes most checks false, while
 * isMemberStatusInactive and needsCertification treat a null status as true. Some helpers are
 * @Synchronized on the object; the fields and the other helpers are not.
 */
package com.baidu.netdisk.enterprise

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.enterprise.EnterpriseConstants.STATUS_NONE
import com.baidu.netdisk.enterprise.EnterpriseConstants.TYPE_FIVE
import com.baidu.netdisk.enterprise.EnterpriseConstants.TYPE_FOUR
import com.baidu.netdisk.enterprise.EnterpriseConstants.TYPE_ONE
import com.baidu.netdisk.enterprise.EnterpriseConstants.TYPE_TWO
import com.baidu.netdisk.enterprise.EnterpriseConstants.TYPE_ZERO
import com.torsavio.kotlin.extension.Tag

@Tag("Enterprise")
object EnterpriseConfig {
    var cid: String? = null
    var name: String? = null
    var brief: String? = null
    var type: Int? = null
    var logo: String? = null
    var expireTime: Long? = null
    var memberExpireTime: Long? = null
    var storageUsed: Long? = null
    var storageTotal: Long? = null
    var memberStatus: Int? = null
    var productName: String? = null
    var enterpriseType: Int? = null
    var authType: Int? = null
    var auditStatus: Int? = null
    var certifyStatus: Int? = null
    var level: Int? = null
    var deadline: Long? = null
    var trialEnd: Long? = null
    var maxUsers: Long? = null
    var contactPhone: String? = null
    var contactEmail: String? = null
    var userCount: Long? = null
    var adminId: Long? = null
    var orgId: Long? = null
    var bindStatus: Int? = null
    var verifyStatus: Int? = null
    var lockStatus: Int? = null

    /**
     * 是否是企业类型1——亿码
     *
     */
    @JvmStatic
    @Synchronized
    fun isEnterpriseTypeOne(): Boolean {
        // enterpriseType 1 (TYPE_ONE) gives true; null returns false before the !! is reached.
        return if (enterpriseType == null) false else enterpriseType!! == TYPE_ONE
    }

    /**
     * 是否是企业类型2——视频会议
     */
    @JvmStatic
    fun isEnterpriseTypeTwo(): Boolean {
        return if (enterpriseType == null) false else enterpriseType!! == TYPE_TWO
    }

    /**
     * 是否是企业类型0——网盘
     */
    @JvmStatic
    fun isEnterpriseTypeZero(): Boolean {
        return if (enterpriseType == null) false else enterpriseType!! == TYPE_ZERO
    }

    /**
     * 检查企业帐号是否过期
     *
     */
    @JvmStatic
    @Synchronized
    fun isMemberStatusFive(): Boolean {
        // Compares memberStatus with TYPE_FIVE, which is 5.
        return if (memberStatus == null) {
            false
        } else memberStatus!! == TYPE_FIVE
    }

    /**
     * 检查企业帐号是否停用，无状态时视为停用
     *
     */
    @JvmStatic
    @Synchronized
    fun isMemberStatusInactive(): Boolean {
        return if (memberStatus == null) {
            true
        } else memberStatus!! == TYPE_ZERO
    }

    /**
     * 当前登录用户在此企业的特别id，格式如下：uid_cid
     *
     * @return String:
     */
    @JvmStatic
    @Synchronized
    fun getUserCid(): String {
        // With uid 42 and cid c1 the result is 42_c1; a null cid is rendered as the text null.
        return "${AccountUtils.getInstance().uid}_$cid"
    }

    /**
     * 判断当前登录账号是否已经绑定
     */
    @JvmStatic
    @Synchronized
    fun isBound(): Boolean {
        // True only for bindStatus 0, the value of STATUS_NONE.
        return bindStatus != null && bindStatus!! == STATUS_NONE
    }

    /**
     * 判断当前登录账号是否已经认证
     */
    @JvmStatic
    @Synchronized
    fun hasCertified(): Boolean {
        return certifyStatus != null && certifyStatus!! == TYPE_ZERO
    }

    /**
     * 判断当前登录账号是否需要认证
     */
    @JvmStatic
    @Synchronized
    fun needsCertification(): Boolean {
        if (hasCertified()) {
            return false
        }
        // Reached only when not certified. The result is true if memberStatus is null or 0, or if
        // bindStatus is anything but 0, including null. Example: memberStatus 1 with bindStatus 0
        // gives false, while bindStatus null gives true.
        return memberStatus == null || (memberStatus!! == TYPE_ZERO || !(bindStatus != null && (bindStatus!!) == STATUS_NONE))
    }

    /**
     * 判断当前登录账号是否已认证
     */
    @JvmStatic
    fun isVerifiedLevelFour(): Boolean {
        val isVerified = verifyStatus != null && verifyStatus!! == STATUS_NONE
        // Requires verifyStatus 0 and level 4.
        return isVerified && level != null && level!! == TYPE_FOUR
    }

    /**
     * 当前登录账号是否是企业管理员（拥有全部权限）
     */
    @JvmStatic
    fun hasFullPermission(): Boolean {
        // adminId is turned into its decimal string, so adminId 123 matches a uid of 123.
        return adminId != null && adminId.toString() == AccountUtils.getInstance().uid
    }

}
