/*
 * Turns the H5 JSON for page-number and password actions into a PreViewPageActionParam with Gson,
 * returning null instead of throwing when the text does not fit. parse exposes the same result
 * through the generic IParamParse<Any> interface, while PreviewActionHandler calls
 * parsePreviewPage directly.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser

import com.baidu.netdisk.ui.webview.hybrid.model.PreViewPageActionParam
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * preview 的解析类
 */
@Tag("PreviewPageParser")
class PreviewPageParser : IParamParse<Any> {


    override fun parse(json: String): Any? {
        return parsePreviewPage(json)
    }

    fun parsePreviewPage(json: String): PreViewPageActionParam? {
        var action: PreViewPageActionParam? = null
        try {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught before it to be logged under their own names.
            action = Gson().fromJson(json, PreViewPageActionParam::class.java)
        } catch (ex: JsonSyntaxException) {
            d("JsonSyntaxException message is ${ex.message}")
        } catch (ex: JsonIOException) {
            d("JsonIOException message is ${ex.message}")
        } catch (ex: JsonParseException) {
            d("JsonParseException message is ${ex.message}")
        } catch (ex: IllegalArgumentException) {
            d("IllegalArgumentException message is ${ex.message}")
        }

        return action
    }
}
