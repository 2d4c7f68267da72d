package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * WPS 换新用户配置
 */
data class WpsExchangeUsers(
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
	 * 值类型：List<WpsExchangeUsersItem>
	 */
	@SerializedName("cfg_list")
	val cfgList: List<WpsExchangeUsersItem>
)
