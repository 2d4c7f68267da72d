package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * WPS 换新用户配置
 */
data class WpsExchangeUsersItem(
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
	val nodeKey: String,
	/**
	 * 键: node_name
	 * 
	 * 值类型：String
	 */
	@SerializedName("node_name")
	val amisNodeName: String,
	/**
	 * 键: wps_download_url
	 * wps 下载链接
	 * 值类型：String
	 */
	@SerializedName("wps_download_url")
	val wpsDownloadUrl: String?,
	/**
	 * 键: wps_package_name
	 * wps 包名
	 * 值类型：String
	 */
	@SerializedName("wps_package_name")
	val wpsPackageName: String?,
	/**
	 * 键: wps_show_entry
	 * 是否展示 wps 入口
	 * 值类型：Long
	 */
	@SerializedName("wps_show_entry")
	val wpsShowEntry: Long?
)
