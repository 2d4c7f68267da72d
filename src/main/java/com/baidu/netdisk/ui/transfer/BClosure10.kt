/*
 * Starts a speed-up product purchase from an activity, choosing the product id by the combined VIP
 * guide A/B test flag.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.component.transfer.caller.ProductCaller
import com.baidu.netdisk.transfer.vip.account.SvipChecker
import com.baidu.netdisk.ui.businessplatform.extension.observerBuyProductResult as observeBuyProductResult
import com.torsavio.kotlin.extension.invoke

internal class BClosure10(val presenter: ProbationaryPresenter,private val param: String?): (FragmentActivity) -> Unit{
    override fun invoke(it: FragmentActivity) {
        // The A/B test group buys "speedup" and every other user buys "speedup1", the same choice
        // BClosure12 makes.
        val productId = if (SvipChecker.isCombineVipGuideABTest()) {
            "speedup"
        } else {
            "speedup1"
        }
        it.intent(BClosure10x1)
        // The buy-result observer is registered before the purchase call, so it is already in
        // place when the purchase flow starts.
        it.observeBuyProductResult(null,BClosure10x2(this))
        ProductCaller.buyProductNABusiness(it,param,productId)
    }
}
