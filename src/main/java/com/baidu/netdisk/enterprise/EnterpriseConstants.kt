/*
 * Collects the integer codes that enterprise status, type, level and flag fields are compared
 * against. Several names share a value: STATUS_NONE, STATUS_DISABLED, TYPE_ZERO and LEVEL_ZERO are
 * all 0, so a match on one is a match on all. EnterpriseConfig compares member status with
 * TYPE_FIVE and level with TYPE_FOUR.
 */
package com.baidu.netdisk.enterprise

object EnterpriseConstants{

    /**
     * 状态0---未绑定、未认证、未激活
     */
    const val STATUS_NONE = 0

    /**
     * 状态2---待审核
     */
    const val STATUS_PENDING = 2

    /**
     * 状态0---禁用、停用
     */
    const val STATUS_DISABLED = 0

    /**
     * 企业类型0---网盘版
     */
    const val TYPE_ZERO = 0

    /**
     * 企业类型1---亿码版
     */
    const val TYPE_ONE = 1

    /**
     * 企业类型2---视频会议版
     */
    const val TYPE_TWO = 2

    /**
     * 企业类型3---超级版
     */
    const val TYPE_THREE = 3

    /**
     * 企业类型4
     */
    const val TYPE_FOUR = 4

    /**
     * 企业类型5---会员过期
     */
    const val TYPE_FIVE = 5

    /**
     * 101--企业对此账号还在审核中，请使用管理员手机号完成认证
     */
    const val CODE_101 = 101

    /**
     * 认证等级0---未认证到账
     */
    const val LEVEL_ZERO = 0

    /**
     * 认证等级1---打款认证到账
     */
    const val LEVEL_ONE = 1

    /**
     * 认证等级2---本人银行账户
     */
    const val LEVEL_TWO = 2

    /**
     * 开关1---打开
     */
    const val FLAG_ONE = 1

    /**
     * 开关4---不打开
     */
    const val FLAG_FOUR = 4

}
