/*
 * Forwards a purchase request for a product to a ProductBuyExtApiGen proxy from
 * CommunicationManager and does nothing when the proxy is null. There is no return value, so the
 * caller gets no sign of whether the purchase started.
 */
package com.baidu.netdisk.component.external.api;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * productbuy模块对外接口API类
 */
public final class ProductBuyExtApi {

    /**
     * @param activity API调用界面，一般是调用方的一个卖点界面
     * @param productId 将要购买的productId
     * @param bduss Na购买时的承接信息，直接透传给业务
     *
     */
    public static void buyProductNABusiness(FragmentActivity activity, String productId, String bduss) {
        ProductBuyExtApiGen productBuyExtApiGen = getProductBuyExtApiGen();
        if (null != productBuyExtApiGen) {
            productBuyExtApiGen.buyProductNABusiness(activity, productId, bduss);
        }

    }

    /**
     * 获取到进程间通信需要的工具类，并进行类型转换
     *
     * @return ProductBuyExtApiGen类型对象，当前提供进程间通信API对外使用
     */
    private static ProductBuyExtApiGen getProductBuyExtApiGen() {
        return CommunicationManager.getInstance().getProxy().create(ProductBuyExtApiGen.class);
    }

}
