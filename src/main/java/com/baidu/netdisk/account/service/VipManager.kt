package com.baidu.netdisk.account.service

/** The vip client under the name its Kotlin callers construct. */
typealias VipManager = VipServiceImpl
