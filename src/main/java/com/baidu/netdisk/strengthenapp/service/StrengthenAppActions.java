package com.baidu.netdisk.strengthenapp.service;

import com.baidu.netdisk.kernel.service.BaseActions;

/**
 * Action strings that StrengthenAppService matches to choose the list job or the detail job.
 */
interface StrengthenAppActions extends BaseActions {

    /**
     * 获取应用推荐列表
     */
    String ACTION_GET_APP_LIST = "com.baidu.netdisk.ACTION_GET_STRENGTHEN_APP_LIST";

    /**
     * 获取详细应用推荐列表
     */
    String ACTION_GET_APP_DETAIL = "com.baidu.netdisk.ACTION_GET_STRENGTHEN_APP_DETAIL";

}
