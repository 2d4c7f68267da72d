/*
 * Holds space-usage thresholds, a switch, an icon flag and display texts for the safe box, with a
 * default value for every field. It is filled either from a JSON string, via the String
 * constructor, or from a pre-parsed key/value map, via the (Gson, map) constructor, and it is
 * serialized field by field with writeJson. The SerializedName annotations,
 * getEfficiencyJsonFields, the map constructor and writeJson all repeat the same 16 keys, so
 * adding or renaming a key means changing all four. respectFeelTip always passes through
 * addIdentityPrefix, both in its initializer and in its setter.
 */
package com.baidu.netdisk.ui.secondpwd.safebox

import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.FloatAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.LongAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext
import java.io.IOException

@Tag("SafeBoxSpaceInfoConfig")
@EfficientJson
class SafeBoxSpaceInfoConfig {
    @SerializedName("not_disturb_tip")
    var notDisturbTip: String = "打造专属隐藏空间，免费用户最多储存100G的文件"
    @SerializedName("vip_guide_first_tip")
    var vipGuideFirstTip: String = "重新打造专属隐藏空间，免费用户最多储存100G的文件"
    @SerializedName("non_first_guide_tip")
    var nonFirstGuideTip: String = "免费用户在隐藏空间最多储存100G的文件"
    /**
     * The default is Int.MIN_VALUE widened to Long (-2147483648), not zero.
     */
    @SerializedName("common_space_used_limit")
    var commonSpaceUsedLimit: Long = Int.MIN_VALUE.toLong()
    @SerializedName("common_space_used_rate_limit")
    var commonSpaceUsedRateLimit: Float = .9f
    @SerializedName("switch_on")
    var switchOn: Int = 0
    @SerializedName("respect_feel_tip")
    var respectFeelTip: String = addIdentityPrefix("正在尊享隐藏空间存储无限制特权，文件随意存")
        set(value) {
            field = addIdentityPrefix(value)
        }
    @SerializedName("vip_button_tip")
    var vipButtonTip: String = "开通会员，储存无限制"
    @SerializedName("safe_box_used_limit")
    var safeBoxUsedLimit: Float = .8f
    @SerializedName("capacity_detail_link")
    var capacityDetailLink: String = "www.cloudbox.example"
    @SerializedName("svip_dialog_subtitle")
    var svipDialogSubtitle: String = "隐藏空间储存已达上限"
    @SerializedName("svip_dialog_button_text")
    var svipDialogButtonText: String = "开通超级会员"
    @SerializedName("common_space_limit")
    var commonSpaceLimit: Long = 0L
    @SerializedName("svip_dialog_title")
    var svipDialogTitle: String = "开通超级会员，存储无限制"
    @SerializedName("space_icon_tip")
    var spaceIconTip: Int = 0
    @SerializedName("svip_button_tip")
    var svipButtonTip: String = "开通超级会员，储存无限制"

    /**
     * With no primary constructor, all property initializers run before this body, so every field
     * starts at its default before a parsed instance overwrites it.
     */
    constructor(json: String?) {
        // Any exception, including a parse failure, is logged with e() and swallowed, so fields
        // not yet copied keep their defaults. A null result from fromJson leaves every default in
        // place.
        runCatching {
            "init".d()
            json?.let { it.d() }
            JsonUtils.fromJson(json, javaClass)?.let {
                // Copies each of the 16 fields. A field left out here would keep its default even
                // when it is present in the JSON.
                this.switchOn = it.switchOn
                this.spaceIconTip = it.spaceIconTip
                this.commonSpaceLimit = it.commonSpaceLimit
                this.safeBoxUsedLimit = it.safeBoxUsedLimit
                this.commonSpaceUsedRateLimit = it.commonSpaceUsedRateLimit
                this.commonSpaceUsedLimit = it.commonSpaceUsedLimit
                this.notDisturbTip = it.notDisturbTip
                this.nonFirstGuideTip = it.nonFirstGuideTip
                this.vipGuideFirstTip = it.vipGuideFirstTip
                // This assignment goes through the setter, so addIdentityPrefix is applied to the
                // parsed text.
                this.respectFeelTip = it.respectFeelTip
                this.vipButtonTip = it.vipButtonTip
                this.svipButtonTip = it.svipButtonTip
                this.capacityDetailLink = it.capacityDetailLink
                this.svipDialogSubtitle = it.svipDialogSubtitle
                this.svipDialogTitle = it.svipDialogTitle
                this.svipDialogButtonText = it.svipDialogButtonText
            }
        }.onFailure {
            it.e()
        }
    }

    /**
     * Falls back to the unchanged text when AccountContext returns null.
     */
    private fun addIdentityPrefix(content: String): String {
        return AccountContext.addIdentityPrefix(content) ?: content
    }

    companion object {
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            return hashMapOf(
                "not_disturb_tip" to StringAdapter(false),
                "vip_guide_first_tip" to StringAdapter(false),
                "non_first_guide_tip" to StringAdapter(false),
                "common_space_used_limit" to LongAdapter(false),
                "common_space_used_rate_limit" to FloatAdapter(false),
                "switch_on" to IntAdapter(false),
                "respect_feel_tip" to StringAdapter(false),
                "vip_button_tip" to StringAdapter(false),
                "safe_box_used_limit" to FloatAdapter(false),
                "capacity_detail_link" to StringAdapter(false),
                "svip_dialog_subtitle" to StringAdapter(false),
                "svip_dialog_button_text" to StringAdapter(false),
                "common_space_limit" to LongAdapter(false),
                "svip_dialog_title" to StringAdapter(false),
                "space_icon_tip" to IntAdapter(false),
                "svip_button_tip" to StringAdapter(false),
            )
        }

    }

    /**
     * Reads every field from a pre-parsed map after the initializers have run. Nothing is caught
     * here, so failures reach the caller. Each getObject result is cast with as String, which
     * throws if the result is null or not a String.
     */
    @Throws(IOException::class)
    constructor(gson: Gson, map: HashMap<String, Value<*>>) {
        this.notDisturbTip = ValueExtractor.getObject("not_disturb_tip", map, false) as String
        this.vipGuideFirstTip = ValueExtractor.getObject("vip_guide_first_tip", map, false) as String
        this.nonFirstGuideTip = ValueExtractor.getObject("non_first_guide_tip", map, false) as String
        // Long, Float and Int fields use the typed getLong2, getFloat2 and getInt2 extractors,
        // matching the adapter types registered in getEfficiencyJsonFields.
        this.commonSpaceUsedLimit = ValueExtractor.getLong2("common_space_used_limit", map, false)
        this.commonSpaceUsedRateLimit = ValueExtractor.getFloat2("common_space_used_rate_limit", map, false)
        this.switchOn = ValueExtractor.getInt2("switch_on", map, false)
        // Assigned through the setter, so the identity prefix is added here as well.
        this.respectFeelTip = ValueExtractor.getObject("respect_feel_tip", map, false) as String
        this.vipButtonTip = ValueExtractor.getObject("vip_button_tip", map, false) as String
        this.safeBoxUsedLimit = ValueExtractor.getFloat2("safe_box_used_limit", map, false)
        this.capacityDetailLink = ValueExtractor.getObject("capacity_detail_link", map, false) as String
        this.svipDialogSubtitle = ValueExtractor.getObject("svip_dialog_subtitle", map, false) as String
        this.svipDialogButtonText = ValueExtractor.getObject("svip_dialog_button_text", map, false) as String
        this.commonSpaceLimit = ValueExtractor.getLong2("common_space_limit", map, false)
        this.svipDialogTitle = ValueExtractor.getObject("svip_dialog_title", map, false) as String
        this.spaceIconTip = ValueExtractor.getInt2("space_icon_tip", map, false)
        this.svipButtonTip = ValueExtractor.getObject("svip_button_tip", map, false) as String
    }

    /**
     * Writes only name/value pairs and never calls beginObject or endObject, so the caller must
     * open the enclosing object before this call and close it afterwards. Strings go through
     * JsonWriterHelper, while numbers are written directly with name() and then value().
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson, writer: JsonWriter) {
        JsonWriterHelper.writeValue(this.notDisturbTip, "not_disturb_tip", gson, writer)
        JsonWriterHelper.writeValue(this.vipGuideFirstTip, "vip_guide_first_tip", gson, writer)
        JsonWriterHelper.writeValue(this.nonFirstGuideTip, "non_first_guide_tip", gson, writer)
        // Each name() must come right before its value(). The pairs follow the order of the
        // property declarations.
        writer.name("common_space_used_limit")
        writer.value(this.commonSpaceUsedLimit)
        writer.name("common_space_used_rate_limit")
        writer.value(this.commonSpaceUsedRateLimit)
        writer.name("switch_on")
        writer.value(this.switchOn)
        // respectFeelTip is written as stored, which already includes the identity prefix.
        JsonWriterHelper.writeValue(this.respectFeelTip, "respect_feel_tip", gson, writer)
        JsonWriterHelper.writeValue(this.vipButtonTip, "vip_button_tip", gson, writer)
        writer.name("safe_box_used_limit")
        writer.value(this.safeBoxUsedLimit)
        JsonWriterHelper.writeValue(this.capacityDetailLink, "capacity_detail_link", gson, writer)
        JsonWriterHelper.writeValue(this.svipDialogSubtitle, "svip_dialog_subtitle", gson, writer)
        JsonWriterHelper.writeValue(this.svipDialogButtonText, "svip_dialog_button_text", gson, writer)
        writer.name("common_space_limit")
        writer.value(this.commonSpaceLimit)
        JsonWriterHelper.writeValue(this.svipDialogTitle, "svip_dialog_title", gson, writer)
        writer.name("space_icon_tip")
        writer.value(this.spaceIconTip)
        JsonWriterHelper.writeValue(this.svipButtonTip, "svip_button_tip", gson, writer)
    }

}
