package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 盘友礼金领取回调接口
 */
@CallbackParam("com.baidu.netdisk.component.business.incentive.provider.PropertyIncentiveCallback")
public interface PropertyIncentiveCallback {

    /**
     * 领取结果
     *
     * @param operateType 领取的业务类型，26:会员礼金加批量转存盘友文件，27:离线文件礼金，28:普通会员超2G下载单文件礼金
     * @param code 领取结果，成功0，整个请求失败或者网盘侧请求失败是-1，或者其他具体的失败码
     * @param amount 领取到的流量数
     */
    void onResult(int operateType, int code, int amount);
}
