package com.baidu.searchbox.paywall;

import com.baidu.searchbox.paywall.openmodel.BusinessPayWallItem;

import java.util.ArrayList;
import java.util.List;

/**
 * PayWall content provider
 * 注册提供者到{@link com.baidu.searchbox.paywall.PayWallProviderFactory}中
 * 详细使用见{@link com.baidu.searchbox.paywall.manager.PayWallManager}
 */
public interface IPayWallContentProvider {

    /**
     * 告知PayWall自己的数据类型
     * @return
     */
    PayWallDataType getDataType();

    /**
     * 取出可用的数据，并转换成支付墙能用的{@link BusinessPayWallItem}数据结构
     * @return
     */
    ArrayList<BusinessPayWallItem> getData();

    /**
     * 派发给该业务的ids列表
     * @param ids id列表
     */
    void prefetch(List<String> ids);

}
