package com.baidu.netdisk.component.audio.binaryapi.caller;

import androidx.lifecycle.Observer;

import com.baidu.location.BDLocation;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 支付初始化接口
 */
@CallbackParam("com.baidu.netdisk.business.payment.component.provider.IPayInitListener")
public interface IPayInitListener {

    /**
     * 登录
     */
    void login();

    /**
     * 页面跳转路由
     */
    boolean startPage(String router);

    /**
     * 获取定位信息
     */
    void getCurrentLocation(Observer<BDLocation> observer);
}
