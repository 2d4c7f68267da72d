package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * VIP 渠道券弹板配置
 */
data class VipChannelCouponAlertArea(
	/**
	 * 键: cfg_version
	 * 
	 * 值类型：Long
	 */
	@SerializedName("cfg_version")
	val cfgVersion: Long,
	/**
	 * 键: cfg_list
	 * 
	 * 值类型：List<VipChannelCouponAlertAreaItem>
	 */
	@SerializedName("cfg_list")
	val cfgList: List<VipChannelCouponAlertAreaItem>
)
