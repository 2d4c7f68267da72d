/*
 * Reads the identity mark master switch from a JSON body when the object is constructed.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e

@EfficientJson
@Tag("ConfigIdentityMark")
class ConfigIdentityMark(body: String) {

    @SerializedName("master_switch")
    var masterSwitch: Boolean = false

    /**
     * Parses the body into a second instance and copies its switch; any error is logged and
     * masterSwitch stays false.
     */
    init {
        try {
            masterSwitch = JsonUtils.fromJson(body, javaClass).masterSwitch
        } catch (e: Throwable) {
            e.e()
        }
    }

}
