/*
 * Gson adapter that builds a CommonCardInfo from a card object. deserialize delegates to
 * deserializeCardInfo, which pairs the integer "type" with whatever CardDataFactory.parseCardData
 * returns for that type and the "data" object.
 */
package com.baidu.netdisk.uiframe.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * card info deserializer
 */
class CardInfoDeserializer : JsonDeserializer<CommonCardInfo> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommonCardInfo? {
        return deserializeCardInfo(json, typeOfT, context)
    }

    fun deserializeCardInfo(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommonCardInfo? {
        var commonCardInfo: CommonCardInfo? = null
        if (json != null) {
            try {
                // A non-object element or a missing "type" throws here and ends in null. A numeric
                // string such as "3" still reads as 3. A missing "data" member is passed on as
                // null.
                val viewType = json.asJsonObject["type"].asInt
                val cardData = CardDataFactory().parseCardData(viewType, json.asJsonObject.getAsJsonObject("data"))
                commonCardInfo = CommonCardInfo(viewType, cardData)
            } catch (e: Exception) {
                // Malformed card json yields null.
            }
        }
        return commonCardInfo
    }
}
