package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 文档节点配置
 */
data class WpDocumentArea(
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
	 * 值类型：List<WpDocumentAreaItem>
	 */
	@SerializedName("cfg_list")
	val cfgList: List<WpDocumentAreaItem>
)
