/*
 * Gson model for one node's feedback settings: separate normal, normal test, SVIP and SVIP test
 * feedback URLs, plus modulo and threshold numbers.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Every field except amisCfgVersion, amisNodeKey and amisNodeName is nullable, so any missing URL,
 * modulo or threshold key parses as null.
 */
data class FeedbackSettingAreaItem(
    /**
     * 配置版本
     */
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    @SerializedName("modulo")
    val amisModulo:Long?,

    /**
     * 环境标识key
     */
    @SerializedName("node_key")
    val amisNodeKey: String,

    /**
     * 环境名称
     */
    @SerializedName("node_name")
    val amisNodeName: String,

    /**
     * 普通反馈连接
     */
    @SerializedName("normal_feedback_url")
    val amisNormalFeedbackUrl:String?,
    /**
     * 普通测试反馈连接
     */
    @SerializedName("normal_test_feedback_url")
    val amisNormalTestFeedbackUrl:String?,
    /**
     * SVIP反馈连接
     */
    @SerializedName("svip_feedback_url")
    val amisSvipFeedbackUrl:String?,
    /**
     * SVIP测试反馈连接
     */
    @SerializedName("svip_test_feedback_url")
    val amisSvipTestFeedbackUrl:String?,

    /**
     * 反馈阈值
     */
    @SerializedName("threshold")
    val amisThreshold:Long?,

    )
