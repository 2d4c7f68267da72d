/*
 * Holds a quick-setting status and five button texts, each text starting from a built-in Chinese
 * default. A non-empty body is parsed through JsonUtils into a second instance, and its values are
 * copied over, with each text passed through orDefault. Gson parse errors and
 * IllegalArgumentException are logged at debug level, and other exceptions are logged as warnings.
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

@EfficientJson
class QuickSettingTextConfig(body: String) {
    companion object {
        private const val TAG = "QuickSettingTextConfig"
    }

    @SerializedName("quick_setting_status")
    var quickSettingStatus: Boolean = false

    @SerializedName("quick_setting_on_start_backup_text")
    var quickSettingOnStartBackupText: String = "开启安全备份"

    @SerializedName("quick_setting_on_close_backup_text")
    var quickSettingOnCloseBackupText: String = "暂不开启备份"

    @SerializedName("quick_setting_off_start_backup_text")
    var quickSettingOffStartBackupText: String = "开启安全备份"

    @SerializedName("quick_setting_off_close_backup_text")
    var quickSettingOffCloseBackupText: String = "暂不开启备份"

    @SerializedName("quick_setting_skip")
    var quickSettingSkip: String = "跳过"

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    /**
     * Returns value unless it is null, in which case it returns default. For example, null with
     * the text "跳过" gives "跳过", while an empty string is kept as empty. Gson's reflective parsing
     * can leave null in these fields even though their Kotlin type is non-null.
     */
    private fun orDefault(value: String?, default: String): String = value ?: default

    private fun init(body: String) {
        try {
            // Once parsing succeeds, every field, the status included, is replaced by whatever the
            // parsed instance holds; a text the body leaves out keeps its current value.
            val config = JsonUtils.fromJson(body, QuickSettingTextConfig::class.java) ?: return
            quickSettingOnStartBackupText = orDefault(config.quickSettingOnStartBackupText, quickSettingOnStartBackupText)
            quickSettingOnCloseBackupText = orDefault(config.quickSettingOnCloseBackupText, quickSettingOnCloseBackupText)
            quickSettingOffStartBackupText = orDefault(config.quickSettingOffStartBackupText, quickSettingOffStartBackupText)
            quickSettingOffCloseBackupText = orDefault(config.quickSettingOffCloseBackupText, quickSettingOffCloseBackupText)
            quickSettingSkip = orDefault(config.quickSettingSkip, quickSettingSkip)
            // The status is a primitive Boolean with no null case, so it is assigned without
            // orDefault, and a body without the key gives false.
            quickSettingStatus = config.quickSettingStatus
        } catch (e: JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            // Only exceptions outside the four types above reach here. Rethrowing them in debug
            // mode makes them visible instead of leaving the defaults in place without notice.
            KernelLog.w(TAG, "配置项初始化错误", e)
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }
}
