/*
 * Base record for a home area card, whose four fields use the same names as Gson JSON keys and as
 * Column names.
 */
package com.baidu.netdisk.homepage.module

import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**
 * description : 首页功能区域数据对象基类
 */

open class HomeModuleBase(
        @SerializedName("card_type") @Column("card_type") val type: Int,
        @SerializedName("card_id") @Column("card_id") val label: Int,
        @SerializedName("card_area_name") @Column("card_area_name") val name: String,
        @SerializedName("is_manager") @Column("is_manager") val isManager: Int) {

    /**
     * Prints the JSON key names rather than the Kotlin property names, so the label value appears
     * as card_id.
     */
    override fun toString(): String =
        "card_type = $type, card_id = $label, card_area_name = $name, is_manager = $isManager"
}
