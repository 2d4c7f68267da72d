/*
 * Gson adapter for Int fields that reads the element as a string and parses it, so both 5 and "5"
 * give 5. Null input, JsonNull or any parse failure, such as "abc" or 5.5, gives 0 rather than
 * null.
 */
package com.baidu.netdisk.uiframe.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * int deserializer
 */
class IntegerDeserializer : JsonDeserializer<Int?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Int? {
        return deserializeInteger(json, typeOfT, context)
    }

    fun deserializeInteger(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Int? {
        var int = 0
        if (json != null) {
            try {
                int = json.asString.toInt()
            } catch (e: Exception) {
                // Unparsable value falls back to 0.
            }
        }
        return int
    }
}
