/*
 * Intent action strings for account service requests. AccountService sets the real-name and
 * third-party info actions on its intents; the other two name the device-account lookup and
 * binding requests.
 */
package com.baidu.netdisk.account.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {

    /**
     * 检查实名认证
     */
    String ACTION_CHECK_REAL_NAME_CERTIFICATION = "com.baidu.netdisk.ACTION_CHECK_REAL_NAME_CERTIFICATION";

    /**
     * 获取三方用户信息
     */
    String ACTION_GET_ACCOUNT_THIRD_INFO = "com.baidu.netdisk.ACTION_GET_ACCOUNT_THIRD_INFO";

    /**
     * 获取三星账号信息
     */
    String ACTION_GET_SAMSUNG_ACCOUNT_INFO = "com.baidu.netdisk.ACTION_GET_SAMSUNG_ACCOUNT_INFO";
    /**
     * 将三星账号绑定到百度账号
     */
    String ACTION_BIND_SAMSUNG_ACCOUNT_TO_BAIDU_ACCOUNT = "com.baidu.netdisk.ACTION_BIND_SAMSUNG_ACCOUNT_TO_BAIDU_ACCOUNT";
}
