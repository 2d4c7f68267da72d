package com.baidu.netdisk.account.io.model

/**
 * The account's identity of one type (the ad identity the job compares with the stored one).
 */
class IdentityResponse(val identity: Int = 0)
