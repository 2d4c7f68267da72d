/*
 * Contract for a common-menu extension. Implementers must supply both item-group lists and the
 * click handler. Config creation, menu preparation and JS config handling have defaults.
 */
package com.baidu.searchbox.appframework.ext

import android.view.View
import com.baidu.android.common.menu.CommonMenu
import com.baidu.android.common.menu.CommonMenuConfig
import com.baidu.android.common.menu.CommonMenuItem

interface ICommonMenuExt : ICommonMenuExtObject {

    val menuItemGroups : List<List<CommonMenuItem>>?

    val secondaryMenuItemGroups : List<List<CommonMenuItem>>?

    fun createMenuConfig(): CommonMenuConfig {
        // The default builds a new config on each call instead of sharing one.
        return CommonMenuConfig()
    }

    /**
     * Does nothing unless overridden.
     */
    fun prepareMenu(menu: CommonMenu, isOnCreate: Boolean) {}

    fun handleJsMenuConfig() {}

    fun onCommonMenuItemClick(view: View?, menuItem: CommonMenuItem?): Boolean
}
