package com.baidu.netdisk.strengthenapp.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * Intent extra keys: the detail job reads EXTRA_ID, the list job EXTRA_STRENGTHEN_APP_TYPE.
 */
interface StrengthenAppExtras extends BaseExtras {

    String EXTRA_ID = "com.baidu.netdisk.EXTRA_ID";

    String EXTRA_STRENGTHEN_APP_TYPE = "com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE";

}
