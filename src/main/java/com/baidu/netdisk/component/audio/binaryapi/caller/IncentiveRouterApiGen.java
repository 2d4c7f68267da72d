package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 激励路由接口
 * 统一支持页面跳转
 */
@Caller("com.baidu.netdisk.component.business.incentive.provider.IncentiveRouterApi")
public interface IncentiveRouterApiGen {

    /**
     * 功能：  激励中心路由
     * 请求方式: activity.startActivity
     *
     * 参数
     *
     * @param activity 当前页面的上下文
     * @param id  激励id
     */
    void startIncentiveActivity(Context activity, String id);

}
