/*
 * Extension properties and functions that give any ICommonMenuExt a lazily built common menu. All
 * state lives in a CommonMenuExtData held in commonMenuExtObject, which each setter creates on its
 * first write. showMenu builds the menu on its first call, fills menuItemLists from
 * menuDefaultItemLists and then applies menuJson, so applyIntentMenuConfig has to run before that
 * first showMenu for the JSON to count. applyMenuConfig removes ids first and then inserts them
 * through addMenuItem. When fromToast is true, showMenu opens straight into the font size submenu.
 */
package com.baidu.searchbox.appframework.ext

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.baidu.android.common.menu.CommonMenu
import com.baidu.android.common.menu.CommonMenuConfig
import com.baidu.android.common.menu.CommonMenuItem
import com.baidu.android.common.menu.CommonMenuMode
import com.baidu.searchbox.config.FontSizeConfig
import com.baidu.searchbox.menu.data.MenuDataHelper
import com.baidu.searchbox.menu.font.FontSizeLog
import com.baidu.searchbox.menu.font.FontSizeSettingMenuView
import com.baidu.searchbox.menu.login.LoginMenuHeaderView
import org.json.JSONException
import org.json.JSONObject

/**
 * Intent extra 中菜单配置 JSON 的键
 */
const val MENU_ITEM_KEY = "menuitem"

/**
 * 删除普通菜单
 */
const val REMOVE_KEY = "remove"

/**
 * 添加已注册的普通菜单
 */
const val ADD_KEY = "ADD"

/**
 * 添加定制后的菜单
 */
const val NEW_ADD_KEY = "new_add"

/**
 * Getters return null when the holder is missing or is not a CommonMenuExtData, and setters create
 * the holder before writing.
 */
var ICommonMenuExt.commonMenu: CommonMenu?
    get() = (commonMenuExtObject as? CommonMenuExtData)?.commonMenu
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.commonMenu = value
    }

/**
 * Without a holder the getter returns a new CommonMenuConfig on each read, so changes made to that
 * instance are lost.
 */
var ICommonMenuExt.commonMenuConfig: CommonMenuConfig
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.commonMenuConfig ?: CommonMenuConfig()
    }
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.commonMenuConfig = value
    }

var ICommonMenuExt.loginMenuHeaderView: LoginMenuHeaderView?
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.loginMenuHeaderView
    }
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.loginMenuHeaderView = value
    }

/**
 * Without a holder the getter returns a new empty list, so edits made through it before any setter
 * call are discarded.
 */
var  ICommonMenuExt.menuItemLists: MutableList<MutableList<CommonMenuItem>>
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.menuItemLists ?: arrayListOf()
    }
    set(value) {
        if(commonMenuExtObject  == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.menuItemLists = value
    }

var ICommonMenuExt.menuJson: JSONObject?
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.menuJson
    }
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.menuJson = value
    }

var ICommonMenuExt.fontSizeSettingMenuView: FontSizeSettingMenuView?
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.fontSizeSettingMenuView
    }
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.fontSizeSettingMenuView = value
    }

/**
 * When true, the next showMenu opens the font size submenu, and showFontSizeMenu sets it back to
 * false afterwards.
 */
var ICommonMenuExt.fromToast: Boolean?
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.fromToast
    }
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.fromToast = value
    }

/**
 * A copy of fromToast taken in showFontSizeMenu, which the slider listener reads to decide whether
 * to log.
 */
var ICommonMenuExt.nightFlag: Boolean?
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.nightFlag
    }
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.nightFlag = value
    }

/**
 * Last values given to setNightMode, replayed onto the font size view when that view is shown.
 */
var ICommonMenuExt.nightModeState: NightModeState?
    get() {
        return (commonMenuExtObject as? CommonMenuExtData)?.nightModeState
    }
    set(value) {
        if(commonMenuExtObject == null) {
            commonMenuExtObject = CommonMenuExtData()
        }
        (commonMenuExtObject as? CommonMenuExtData)?.nightModeState = value
    }

/**
 * 显示菜单，首次调用时创建菜单
 */
fun ICommonMenuExt.showMenu(attachView: View) {
    // This block runs only on the first call, so later calls reuse the menu and the JSON edits are
    // applied just once.
    if (commonMenu == null) {
        val commonMenu = CommonMenu(extContext, attachView)
        commonMenu.setOnCommonMenuDisplayListener { menu, isShow ->
            onMenuDisplay(menu, isShow)
        }
        commonMenu.setOnItemClickListener { view, item ->
            onCommonMenuItemClick(view, item)
        }
        this.commonMenu = commonMenu
        // The defaults are set before applyMenuConfig because removals and insertions edit this
        // list.
        menuItemLists = menuDefaultItemLists
        applyMenuConfig()
        handleJsMenuConfig()
    }
    // The main panel stays invisible through show() and is made visible again only after the font
    // size submenu has been requested.
    if (fromToast == true){
        this.commonMenu!!.commonMenuPopWindow?.mainMenuView?.visibility = View.INVISIBLE
    }
    // The config is read again on every show, so a changed menu mode takes effect on the next
    // opening.
    commonMenuConfig = getCommonMenuConfig()
    // The login header is used only outside dark mode. In dark mode the reference is dropped, so
    // show receives a null header.
    if (CommonMenuMode.DARK != commonMenuConfig.menuMode) {
        if(loginMenuHeaderView == null) {
            loginMenuHeaderView = LoginMenuHeaderView(extContext)
        }
        loginMenuHeaderView?.setMCommonMenu(commonMenu)
        loginMenuHeaderView?.show()
    } else {
        loginMenuHeaderView = null
    }
    commonMenu!!.show(menuLocation, loginMenuHeaderView, commonMenuConfig)
    if(fromToast == true){
        showFontSizeMenu()
        commonMenu!!.commonMenuPopWindow?.mainMenuView?.visibility = View.VISIBLE
    }
}

/**
 * 隐藏菜单
 */
fun ICommonMenuExt.dismissMenu() {
    // Before the first showMenu there is no menu, and this does nothing.
    commonMenu?.dismiss(true)
}

/**
 * 显示字体设置子菜单
 */
fun ICommonMenuExt.showFontSizeMenu() {
    if(null != commonMenu){
        // Taken before fromToast is cleared below, so the slider listener still knows whether this
        // opening came from a toast.
        nightFlag = fromToast
        // The view and its listener are created once and reused on later openings.
        if (fontSizeSettingMenuView == null){
            fontSizeSettingMenuView = FontSizeSettingMenuView(extContext)
            fontSizeSettingMenuView?.setCommonMenu(commonMenu)
            fontSizeSettingMenuView?.setOnSliderBarChangeListener { _, value ->
                val fontSizeMode = FontSizeConfig.mapProgressToFontSizeMode(value)
                FontSizeConfig.setFontSize(extContext, fontSizeMode)
                if (nightFlag == true) {
                    FontSizeLog.logFontSizeChange(value.toString())
                }
            }
        }

        // Applies night mode values saved by setNightMode, including calls made before this view
        // existed.
        nightModeState?.let {
            fontSizeSettingMenuView!!.nightModeSwitch(it.isNight, it.fromToast)
        }
        fontSizeSettingMenuView!!.setIsFromeToast(fromToast ?: false)
        commonMenu?.showSubMenu(fontSizeSettingMenuView)
        // Reset so that the next showMenu opens the normal menu.
        fromToast = false
    }

}

/**
 * 设置是否为夜间模式
 */
fun ICommonMenuExt.setNightMode(isNight: Boolean, fromToast: Boolean) {
    // The state is kept even when the font view does not exist yet, so showFontSizeMenu can apply
    // it later.
    if(nightModeState == null) {
        nightModeState = NightModeState()
    }
    nightModeState!!.let {
        it.isNight = isNight
        it.fromToast = fromToast
    }
    fontSizeSettingMenuView?.nightModeSwitch(isNight, fromToast)
}

/**
 * 从 intent extra 的 menuitem 中读取菜单配置 JSON
 */
fun ICommonMenuExt.applyIntentMenuConfig(intent: Intent?) {
    // A missing extra or an empty string leaves menuJson unchanged. Malformed JSON prints a stack
    // trace and also leaves it unchanged.
    if (intent != null && intent.hasExtra(MENU_ITEM_KEY)) {
        val itemJSONString = intent.getStringExtra(MENU_ITEM_KEY)
        if (TextUtils.isEmpty(itemJSONString)) {
            return
        }
        try {
            menuJson = JSONObject(itemJSONString)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

/**
 * 根据菜单配置 JSON 删除、添加菜单项
 */
fun ICommonMenuExt.applyMenuConfig() {
    // Example {"remove":["5"],"ADD":["7","8"],"new_add":[["9"],["10","11"]]}: id 5 is removed
    // first. Then 7 and 8 go into group 0 at positions 0 and 1. Then 9 goes to group 0, and 10 and
    // 11 go to group 1. Empty or non-numeric ids are skipped.
    menuJson?.let {
        val removeJson = it.optJSONArray(REMOVE_KEY)
        if (removeJson != null && removeJson.length() > 0) {
            val length = removeJson.length()
            for (i in 0 until length) {
                val itemId = removeJson.optString(i)
                if (TextUtils.isEmpty(itemId)) {
                    continue
                }
                try {
                    removeMenuItem(itemId.toInt())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        val addJson = it.optJSONArray(ADD_KEY)
        if (addJson != null && addJson.length() > 0) {
            val length = addJson.length()
            for (i in 0 until length) {
                val itemId = addJson.optString(i)
                if (TextUtils.isEmpty(itemId)) {
                    continue
                }
                try {
                    // Every "ADD" id goes into group 0 at its array index, so these items end up
                    // in front of that group's existing items.
                    addMenuItem(itemId.toInt(), 0, i)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        val newAddJson = it.optJSONArray(NEW_ADD_KEY)
        if (newAddJson != null && newAddJson.length() > 0) {
            val length = newAddJson.length()
            for (i in 0 until length) {
                // The i-th inner array targets group i, and entries that are not arrays or are
                // empty are skipped.
                val subNewAddJson = newAddJson.optJSONArray(i)
                if (subNewAddJson == null || subNewAddJson.length() <= 0) {
                    continue
                }
                val subLength = subNewAddJson.length()
                for (j in 0 until subLength) {
                    val itemId = subNewAddJson.optString(j)
                    if (TextUtils.isEmpty(itemId)) {
                        continue
                    }
                    try {
                        addMenuItem(itemId.toInt(), i, j)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
}

/**
 * 在menuItem中添加item
 * @param itemId 菜单项 id
 * @param pos1   菜单组的位置，从 0 开始
 * @param pos2   组内的位置，从 0 开始
 */
fun ICommonMenuExt.addMenuItem(itemId: Int, pos1: Int, pos2: Int) {
    // A pos1 at or past the end appends a new empty group: with 2 groups, pos1 = 5 creates group
    // 2. A negative pos1 becomes 0.
    var pos1 = pos1
    var pos2 = pos2
    val commonMenuItemLists = menuItemLists
    if (commonMenuItemLists.size <= pos1) {
        pos1 = commonMenuItemLists.size
        commonMenuItemLists.add(pos1, ArrayList())
    } else if (pos1 <= 0) {
        pos1 = 0
    }
    val commonMenuItemList = commonMenuItemLists[pos1]
    // Duplicates are checked only inside the target group, so the same id can still appear in
    // another group.
    var hasExisted = false
    for (commonMenuItem in commonMenuItemList) {
        if (commonMenuItem.itemId == itemId) {
            hasExisted = true
        }
    }
    if (!hasExisted) {
        // Ids that MenuDataHelper does not know are ignored, but a group appended above stays in
        // place even if it is empty.
        val commonMenuItem = MenuDataHelper.getMenuItem(itemId)
        if (commonMenuItem != null) {
            // Clamped the same way: a pos2 past the end appends, and a negative pos2 becomes 0.
            if (commonMenuItemList.size <= pos2) {
                pos2 = commonMenuItemList.size
            } else if (pos2 <= 0) {
                pos2 = 0
            }
            commonMenuItemList.add(pos2, commonMenuItem)
        }
    }
}

/**
 * 在menuItem中删除第一个匹配的item
 * @param itemId 菜单项 id
 */
fun ICommonMenuExt.removeMenuItem(itemId: Int) {
    // Groups are scanned in order, and only the first match is removed. The immediate return also
    // stops the loop before it reads shifted indices. Groups left empty are kept.
    val commonMenuItemLists = menuItemLists
    for (commonMenuItemList in commonMenuItemLists) {
        val size = commonMenuItemList.size
        for (i in 0 until size) {
            if (commonMenuItemList[i].itemId == itemId) {
                commonMenuItemList.removeAt(i)
                return
            }
        }
    }
}
