package com.baidu.searchbox.ad.dazzle.data.source;

import com.baidu.searchbox.ad.dazzle.data.model.AdData;

/**
 * 广告数据请求回调
 */
public interface ISimpleResponseCallback {
    /**
     * 请求失败时
     */
    void onFailed();


    /**
     * 拿到广告数据
     */
    void onSuccess(AdData adData);
}
