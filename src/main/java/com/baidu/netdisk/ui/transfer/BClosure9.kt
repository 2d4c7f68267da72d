/*
 * Opens a privilege purchase page for the url. When a buy result is reported, it forces a refresh
 * of the data pack info. A null url or a null intent launches nothing.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.Fragment
import com.baidu.netdisk.component.transfer.caller.PrivilegeCaller2
import com.baidu.netdisk.download.base.caller.DataPackCaller
import com.baidu.netdisk.ui.businessplatform.extension.observerBuyProductResult as observeBuyProductResult
import com.torsavio.kotlin.extension.d

internal class BClosure9(val url:String?): (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        url?.let{
            val intent = PrivilegeCaller2.getIntent(fragment.context, url)
            if (intent != null) {
                d(intent.toString())
                // The observer is attached before startActivity, so the refresh can follow a
                // purchase made on the launched page.
                fragment.observeBuyProductResult(intent) {
                    d("onBuyDataPack success ..")
                    // 购买超级加速包
                    DataPackCaller.refreshDataPackInfoForce()
                }
                fragment.startActivity(intent)
            }
        }
    }
}
