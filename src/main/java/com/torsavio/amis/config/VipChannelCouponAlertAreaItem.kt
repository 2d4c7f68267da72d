package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * VIP 渠道券弹板配置
 */
data class VipChannelCouponAlertAreaItem(
	/**
	 * 键: cfg_version
	 * 
	 * 值类型：Long
	 */
	@SerializedName("cfg_version")
	val amisCfgVersion: Long,
	/**
	 * 键: node_key
	 * 
	 * 值类型：String
	 */
	@SerializedName("node_key")
	val sourceNodKey: String,
	/**
	 * 键: node_name
	 * 
	 * 值类型：String
	 */
	@SerializedName("node_name")
	val sourceName: String,
	/**
	 * 键: time_interval
	 * 弹出的时间间隔
	 * 值类型：Long
	 */
	@SerializedName("time_interval")
	val vipChannelCouponAlertInterval: Long?,
	/**
	 * 键: vip_channel_coupon_alert_countdown
	 * 渠道券弹板倒计时
	 * 值类型：String
	 */
	@SerializedName("vip_channel_coupon_alert_countdown")
	val vipChannelCouponAlertCountdown: String?,
	/**
	 * 键: vip_channel_coupon_button
	 * 渠道券弹板按钮文案
	 * 值类型：String
	 */
	@SerializedName("vip_channel_coupon_button")
	val vipChannelCouponButton: String?,
	/**
	 * 键: vip_channel_coupon_jumpUrl
	 * 渠道券弹板跳转地址
	 * 值类型：String
	 */
	@SerializedName("vip_channel_coupon_jumpUrl")
	val vipChannelCouponJumpUrl: String?,
	/**
	 * 键: vip_channel_coupon_showUrl
	 * 渠道券弹板展示地址
	 * 值类型：String
	 */
	@SerializedName("vip_channel_coupon_showUrl")
	val vipChannelCouponShowUrl: String?,
	/**
	 * 键: vip_channel_coupon_title
	 * 渠道券弹板标题
	 * 值类型：String
	 */
	@SerializedName("vip_channel_coupon_title")
	val vipChannelCouponTitle: String?
)
