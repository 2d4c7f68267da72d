package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 活动区域配置
 */
data class WuLeiActivityArea(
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
	 * 值类型：List<WuLeiActivityAreaItem>
	 */
	@SerializedName("cfg_list")
	val cfgList: List<WuLeiActivityAreaItem>
)
