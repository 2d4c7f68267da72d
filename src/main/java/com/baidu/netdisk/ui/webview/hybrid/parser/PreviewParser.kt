/*
 * Converts the H5 logSend JSON into a PreViewLogActionParam through Gson, in the same way
 * PreviewPageParser handles page parameters. parse returns the same value typed as Any for
 * IParamParse callers, while PreviewActionHandler calls parsePreview to read the log type.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser

import com.baidu.netdisk.ui.webview.hybrid.model.PreViewLogActionParam
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * preview 的解析类
 */
@Tag("PreviewParser")
class PreviewParser : IParamParse<Any> {


    override fun parse(json: String): Any? {
        return parsePreview(json)
    }

    /**
     * Returns null instead of throwing when the JSON does not fit PreViewLogActionParam; errors
     * are only logged.
     */
    fun parsePreview(json: String): PreViewLogActionParam? {
        var action: PreViewLogActionParam? = null
        try {
            // A new Gson instance is built on every call. Catch order matters: the syntax and IO
            // exceptions subclass JsonParseException, so placing that clause first would absorb
            // them.
            action = Gson().fromJson(json, PreViewLogActionParam::class.java)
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
