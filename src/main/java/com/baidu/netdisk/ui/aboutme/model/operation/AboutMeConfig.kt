/*
 * Shared about-me constants plus a helper that reads a packaged asset file into text.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context
import com.baidu.netdisk.utils.StreamUtils2

object AboutMeConfig {
    const val SETTINGS_FILE_NAME = "aboutme_settings.json"
    const val ASSETS_FILE_NAME = "aboutme_personal_assets.json"
    const val INVALID_TYPE = -1
    private const val DEFAULT_VERSION = 4
    const val NOTICE_SHOW_KEY = "about_me_show_notice"

    @JvmStatic
    fun readAssetText(assetName: String, context: Context): String {
        // AssetManager.open throws IOException when the asset is missing, and nothing here catches
        // it.
        return StreamUtils2.streamToString(context.assets.open(assetName))
    }

}
