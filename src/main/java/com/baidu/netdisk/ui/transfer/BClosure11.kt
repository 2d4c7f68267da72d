/*
 * Opens a privilege page for a Fragment and asks the presenter to check the purchase once a buy
 * result arrives. A null url or a null intent from PrivilegeCaller2 ends without launching
 * anything.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.Fragment
import com.baidu.netdisk.component.transfer.caller.PrivilegeCaller2
import com.baidu.netdisk.ui.businessplatform.extension.observerBuyProductResult as observeBuyProductResult

internal class BClosure11(val presenter: ProbationaryPresenter,val url:String?): (Fragment) -> Unit{

    override fun invoke(fragment: Fragment) {
        url?.let {
            val intent = PrivilegeCaller2.getIntent(fragment.context, it)
            if (intent != null) {
                // The observer is attached before startActivity, so a result reported by the
                // launched page can reach the presenter.
                fragment.observeBuyProductResult(intent) {
                    presenter.observePurchaseResult()
                }
                fragment.startActivity(intent)
            }
        }
    }
}
