/*
 * Wraps an activity block so that it runs on that activity's UI thread.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.FragmentActivity

internal class BClosure5(private val block:(FragmentActivity)-> Unit): (FragmentActivity) -> Unit{
    override fun invoke(it: FragmentActivity) {
        it.runOnUiThread{
            block(it)
        }
    }
}
