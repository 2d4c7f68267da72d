/*
 * Passed to both guide dialogs in BusinessGuideExtApiGen to hand back a purchased product's id as
 * a string.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.business.guide.component.external.IBusinessGuideCallback")
public interface IBusinessGuideCallback {
    /**
     * 购买产品成功的回调
     * @param productId 购买的产品id
     */
    void onBuyProductSuccess(String productId);
}
