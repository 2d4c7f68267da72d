/*
 * Inside this scope, "key" - value adds the pair to json through addValue, so nulls and
 * unsupported types are skipped.
 */
package com.baidu.netdisk.business.extension

import com.google.gson.JsonObject

class JsonObjectScope(
    val json: JsonObject
) {

    inline infix operator fun String.minus(value: Any?) {
        json.addValue(this, value)
    }

}
