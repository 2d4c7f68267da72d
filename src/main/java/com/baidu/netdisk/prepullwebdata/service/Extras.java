/*
 * Intent extra keys for the preload URL, its preload id and the POST flag, added to the keys of
 * BaseExtras.
 */
package com.baidu.netdisk.prepullwebdata.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    String URL = "com.baidu.netdisk.prepullwebdata.service.Extras.URL";

    String PRELOAD_ID_EXTRA = "com.baidu.netdisk.prepullwebdata.service.Extras.PRE_LOAD_ID";

    String IS_POST_EXTRA = "com.baidu.netdisk.prepullwebdata.service.Extras.IS_POST";
}
