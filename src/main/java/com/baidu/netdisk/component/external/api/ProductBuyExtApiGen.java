/*
 * Starts buying productId from a FragmentActivity, passing extPara along as a string; nothing is
 * returned to the caller.
 */
package com.baidu.netdisk.component.external.api;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.business.payment.component.external.ProductBuyExtApi")
public interface ProductBuyExtApiGen {
    void buyProductNABusiness(FragmentActivity fragmentActivity, String productId, String extPara);
}
