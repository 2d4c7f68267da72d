/*
 * Turns a configuration-server JSON string into the display, jump and statistics properties of one
 * document grid entry. A non-empty body goes to init, where JsonUtils builds a second instance of
 * this class, and each field is then copied from it onto this one. An empty body skips all of
 * that. If the parser creates its instance through the private no-arg constructor, that
 * constructor passes an empty body, so the nested instance does not parse again. Any Throwable
 * raised while parsing or copying is caught inside init and handed to e and failure, and fields
 * that were not reached keep their declared defaults.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

/**
 * 文档网格属性配置表
 */
class DocumentGridConfig(body: String) {

    /**
     * 显示在适配器上的标题
     */
    @SerializedName("item_title")
    lateinit var itemTitle: String

    /**
     * 显示在适配器上的图标
     */
    @SerializedName("icon_url")
    lateinit var itemIconUrl: String

    /**
     * 跳入详情页后显示的图标
     */
    @SerializedName("detail_icon_url")
    var detailIconUrl: String? = null

    /**
     * 跳入详情页后显示的简介
     */
    @SerializedName("detail_summary")
    var detailSummary: String? = null

    /**
     * 跳入详情页后显示的列表信息
     */
    @SerializedName("detail_list")
    var detailList: ArrayList<String>? = null

    @SerializedName("convert_from")
    var convertFrom: ArrayList<String>? = null

    /**
     * 指定跳转的页面的url
     */
    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("is_show_red_point")
    var isShowRedPoint: Boolean = false

    @SerializedName("is_show_new_flag")
    var isShowNewFlag: Boolean = false

    /**
     * 显示NEW角标的value
     *
     */
    @SerializedName("new_flag_value")
    var newFlagValue: String = "NEW"

    /**
     * 统计用的字段
     */
    @SerializedName("statistics")
    var keyOfStatistics: String? = null

    /**
     * 判断该类型的NEW角标是否展示过的字段
     */
    @SerializedName("key_of_new_flag")
    var keyOfNew: String? = null

    /**
     * 判断该类型的红点是否（用户点击过）的字段
     */
    @SerializedName("key_of_red_point")
    var redPointKey: String? = null

    /**
     * 文档类型名字，统计用
     */
    @SerializedName("type_name")
    var typeName: String? = null

    /**
     * Stays -1 when the JSON has no type_id, which makes isTypeIdOne false.
     */
    @SerializedName("type_id")
    var typeId: Int = -1

    @SerializedName("convert_type")
    var convertType: Int = -1

    /**
     * 供JSON解析使用，保证字段默认值生效
     */
    private constructor() : this("")

    /**
     * An empty body skips parsing and leaves itemTitle and itemIconUrl uninitialized, so reading
     * them throws.
     */
    init {
        // TextUtils.isEmpty is true for "", so only a body with at least one character reaches
        // init.
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    /**
     * True only when type_id parsed as exactly 1.
     */
    val isTypeIdOne: Boolean
        get() = typeId == 1

    /**
     * 从json中解析出属性
     *
     * @param body 配置服务器的描述属性的json
     */
    private fun init(body: String) {
        try {
            // The whole raw body is written to the debug log before parsing starts.
            KernelLog.d(TAG, "json:$body")
            // Step 1: 有效性检查
            val config = JsonUtils.fromJson(body, javaClass) ?: return

            // Step 2: 基本信息
            itemTitle           = config.itemTitle
            // itemTitle and itemIconUrl are lateinit, so reading them from config throws when the
            // JSON lacked item_title or icon_url; the catch then runs, and none of the fields
            // after that point are copied.
            itemIconUrl         = config.itemIconUrl
            jumpUrl              = config.jumpUrl
            isShowRedPoint      = config.isShowRedPoint
            isShowNewFlag        = config.isShowNewFlag
            newFlagValue         = config.newFlagValue
            keyOfStatistics     = config.keyOfStatistics
            keyOfNew            = config.keyOfNew
            redPointKey          = config.redPointKey
            typeName            = config.typeName
            typeId              = config.typeId
            convertType          = config.convertType
            detailIconUrl        = config.detailIconUrl
            detailSummary        = config.detailSummary
            detailList           = config.detailList
            convertFrom          = config.convertFrom
            success(Unit)
        } catch (th: Throwable) {
            th.e()
            failure(th)
        }
    }

    /**
     * TAG labels the debug log line written in init.
     */
    companion object {
        private const val TAG = "DocumentGridConfig"
    }
}
