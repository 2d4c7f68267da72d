/*
 * Callback that calls closeProbationaryManager on the presenter held by the given closure.
 */
package com.baidu.netdisk.ui.transfer

internal class BClosure10x2(private val closure: BClosure10) : () -> Unit {
    override fun invoke() {
        closure.presenter.closeProbationaryManager()
    }
}
