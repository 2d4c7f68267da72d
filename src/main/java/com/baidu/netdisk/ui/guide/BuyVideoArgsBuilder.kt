/*
 * Fills the guide's JSON argument object by applying the scope's minus operator to the "action"
 * key and ACTION_MODE.
 */
package com.baidu.netdisk.ui.guide

import com.baidu.netdisk.business.extension.JsonObjectScope

internal object BuyVideoArgsBuilder : (JsonObjectScope) -> Unit {
    override fun invoke(scope: JsonObjectScope) {
        scope.run { GuideConstants.ACTION - GuideConstants.ACTION_MODE }
    }
}
