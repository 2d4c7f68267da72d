/*
 * Declares the key string naming the VIP channel coupon alert info.
 */
package com.baidu.netdisk.business.activities

const val VIP_CHANNEL_ALERT_KEY = "vip_channel_coupon_alert_info"
