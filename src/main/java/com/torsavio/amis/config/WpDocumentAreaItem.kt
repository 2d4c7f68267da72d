package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 文档节点配置
 */
data class WpDocumentAreaItem(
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
	val amisNodeKey: String,
	/**
	 * 键: node_name
	 * 
	 * 值类型：String
	 */
	@SerializedName("node_name")
	val amisNodeName: String,
	/**
	 * 键: wp_type
	 * 
	 * 值类型：String
	 */
	@SerializedName("wp_type")
	val wpType: String?
)
