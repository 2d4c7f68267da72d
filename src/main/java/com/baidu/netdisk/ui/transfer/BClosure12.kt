/*
 * Opens the super member page for a result using the product id picked by the A/B test flag.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.Fragment
import com.baidu.netdisk.component.transfer.caller.VipPageCaller
import com.baidu.netdisk.transfer.vip.account.SvipChecker

internal class BClosure12(val presenter: ProbationaryPresenter): (Fragment) -> Unit{

    override fun invoke(fragment: Fragment) {
        //去开通超级会员
        val productId = if (SvipChecker.isCombineVipGuideABTest()) {
            "speedup"
        } else {
            "speedup1"
        }
        // The empty string is passed as the third argument as it stands.
        VipPageCaller.openSVipPageForResult(fragment, productId, "") { ->
            if (SvipChecker.isSvip()) {
                presenter.closeProbationaryManager()
            }
        }
    }
}
