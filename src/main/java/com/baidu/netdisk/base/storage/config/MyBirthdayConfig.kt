/*
 * Parses a JSON body into a display switch and three birthday texts, one each for SVIP, VIP and
 * normal users. A non-empty body goes to init, where JsonUtils builds a separate instance, and its
 * four fields are copied onto this one. A null result leaves every field at its default of false
 * or null. Gson syntax, IO and parse errors, NullPointerException and IllegalArgumentException are
 * logged and swallowed. Any other exception is rethrown only in debug builds, where it escapes the
 * constructor.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@EfficientJson
@Tag("MyBirthdayConfig")
class MyBirthdayConfig(body: String) {

    // 我的里界面的是否展示生日文案
    @SerializedName("birthday_text_show")
    var showText: Boolean = false

    // 我的里面的SVIP用户展示的生日文案
    @SerializedName("birthday_text_svip")
    var birthdayTextSvip: String? = null

    // 我的里面VIP用户展示的生日文案
    @SerializedName("birthday_text_vip")
    var birthdayTextVip: String? = null

    // 我的里面普通用户展示的生日文案
    @SerializedName("birthday_text_normal")
    var birthdayTextNormal: String? = null

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
        // caught before it to reach their own log messages.
        try {
            // Step 1: 有效性检查
            val config = JsonUtils.fromJson(body, javaClass)
            if (config == null) {
                return
            }

            // Step 2: 基本信息
            showText = config.showText
            birthdayTextSvip = config.birthdayTextSvip
            birthdayTextVip = config.birthdayTextVip
            birthdayTextNormal = config.birthdayTextNormal
        } catch (e: JsonSyntaxException) {
            "init.JsonSyntaxException.e:${e}.message".d()
        } catch (e: JsonIOException) {
            "init.IOException.e:${e}.message".d()
        } catch (e: NullPointerException) {
            "init.NullPointerException.e:${e}.message".d()
        } catch (e: JsonParseException) {
            "init.JsonParseException.e:${e}.message".d()
        } catch (e: IllegalArgumentException) {
            "init.IllegalArgumentException.e:${e}.message".d()
        } catch (e: Exception) {
            "配置项初始化错误".d()
            // In release builds the exception is dropped after logging, and construction
            // completes.
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }
}
