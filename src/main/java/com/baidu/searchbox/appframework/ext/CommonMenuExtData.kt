/*
 * Plain mutable holder that groups a menu, its config, login header and font-size views, item
 * groups, a JSON object, two flags and a NightModeState value; every field starts as null or
 * false.
 */
package com.baidu.searchbox.appframework.ext

import com.baidu.android.common.menu.CommonMenu
import com.baidu.android.common.menu.CommonMenuConfig
import com.baidu.android.common.menu.CommonMenuItem
import com.baidu.searchbox.menu.font.FontSizeSettingMenuView
import com.baidu.searchbox.menu.login.LoginMenuHeaderView
import org.json.JSONObject

class CommonMenuExtData {
    var commonMenu: CommonMenu? = null
    var menuConfig: CommonMenuConfig? = null
    var loginHeaderView: LoginMenuHeaderView? = null
    var menuItemGroups: List<List<CommonMenuItem>>? = null
    var menuJson: JSONObject? = null
    var fontSizeView: FontSizeSettingMenuView? = null
    /**
     * These flags are nullable but start as false, so a reader must treat null apart from false.
     */
    var enabledFlag: Boolean? = false
    var visibleFlag: Boolean? = false
    var menuExtra: NightModeState? = null
}
