/*
 * Applies the IntentScope's minus operator to the business-finish extra key and false.
 */
package com.baidu.netdisk.ui.transfer

import com.torsavio.kotlin.extension.IntentScope

internal object BClosure10x1 : (IntentScope) -> Unit {
    override fun invoke(scope: IntentScope) {
        with(scope) {
            "com.torsavio.extra.business_FINISHI" - false
        }
    }
}
