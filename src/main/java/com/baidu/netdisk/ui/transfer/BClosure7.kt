/*
 * Opens the rich media page for the url in the given activity. When VipPageCaller returns no
 * intent, nothing is launched.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.component.transfer.caller.VipPageCaller

internal class BClosure7(val url:String) : (FragmentActivity) -> Unit{
    override fun invoke(it: FragmentActivity) {
        val intent = VipPageCaller.getRichMediaActivityIntent(it,url)
        if(intent != null){
            it.startActivity(intent)
        }
    }
}
