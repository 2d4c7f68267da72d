/*
 * Gson serializer that writes a CommonActivityInfo as a flat JSON object of seven properties:
 * isDark, softInputMode, four animation IDs and themeID. serialize delegates to serializeInfo,
 * which always returns a JsonObject, even when src is null.
 */
package com.baidu.netdisk.uiframe.container

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * common activity info serializer
 */
class CommonActivityInfoSerializer : JsonSerializer<CommonActivityInfo> {

    @Override
    override fun serialize(src: CommonActivityInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return serializeInfo(src, typeOfSrc, context)
    }

    fun serializeInfo(src: CommonActivityInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        // With a null src, every property is still added but holds JsonNull.
        jsonObject.addProperty("isDark", src?.mIsDark)
        jsonObject.addProperty("softInputMode", src?.mSoftInputMode)
        // JSON keys do not always match the field names; for example, mOnCreateEnterAnimID is
        // written as onCreateEnterAnimRes. Whatever reads this JSON must use these exact keys.
        jsonObject.addProperty("onCreateEnterAnimRes", src?.mOnCreateEnterAnimID)
        jsonObject.addProperty("onCreateExitAnimRes", src?.mOnCreateExitAnimID)
        jsonObject.addProperty("onFinishEnterAnimID", src?.mOnFinishEnterAnimID)
        jsonObject.addProperty("onFinishExitAnimID", src?.mOnFinishExitAnimID)
        jsonObject.addProperty("themeID", src?.mThemeID)
        return jsonObject
    }
}
