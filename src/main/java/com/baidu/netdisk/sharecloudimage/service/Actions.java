/*
 * Intent action strings that ShareCloudImageService switches on: diffing a shared directory's
 * images, listing its persons, and clearing every stored table.
 */
package com.baidu.netdisk.sharecloudimage.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {
    String ACTION_DIFF = "com.baidu.netdisk.share_cloud_image.ACTION_DIFF";
    String ACTION_LIST_PERSON = "com.baidu.netdisk.share_cloud_image.ACTION_LIST_PERSON";
    /**
     * 清除所有表的数据
     */
    String ACTION_CLEAR_ALL_DATA = "com.baidu.netdisk.share_cloud_image.ACTION_CLEAR_ALL_DATA";
}
