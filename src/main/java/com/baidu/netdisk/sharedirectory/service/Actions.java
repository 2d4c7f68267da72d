/*
 * Intent action strings that name the share-directory service operations, from listing roots and
 * subdirectories to accepting, cancelling, leaving and cleaning local data; CancelJob, for one,
 * sets ACTION_CLEAN_LOCAL_MEMBER on the intent it starts.
 */
package com.baidu.netdisk.sharedirectory.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {
    
    // 显示分享根目录
    public static final String ACTION_LIST_ROOT = "com.baidu.netdisk.share_directory.ACTION_LIST_ROOT";

    // 显示子目录
    public static final String ACTION_LIST_SUB_DIRECTORY =
            "com.baidu.netdisk.share_directory.ACTION_LIST_SUB_DIRECTORY";

    public static final String ACTION_DIFF_SUB_DIRECTORY =
            "com.baidu.netdisk.share_directory.ACTION_DIFF_SUB_DIRECTORY";

    public static final String ACTION_ENABLE_SHARE_DIRECTORY =
            "com.baidu.netdisk.share_directory.ENABLE_SHARE_DIRECTORY";
    
    public final static String ACTION_GET_SHARE_DIRECTORY_LINK = "com.baidu.netdisk.share_directory.GET_SHARE_DIRECTORY_LINK";

    public final static String ACTION_ACCEPT_SHARE_DIRECTORY = "com.baidu.netdisk.share_directory.ACCEPT_SHARE_DIRECTORY";
    
    public final static String ACTION_DELETE_SHARE_DIRECTORY_MEMBER = "com.baidu.netdisk.share_directory.DELETE_SHARE_DIRECTORY_MEMBER";
    
    public final static String ACTION_LEAVE = "com.baidu.netdisk.share_directory.ACTION_LEAVE";

    public final static String ACTION_CANCEL = "com.baidu.netdisk.share_directory.ACTION_CANCEL";
    
    public final static String ACTION_GET_OPERATION_LOG = "com.baidu.netdisk.share_directory.GET_OPERATION_LOG";

    /**
     * This value and ACTION_CLEAR_ALL_DATA do not use the share_directory prefix that the other
     * actions share, so code that matches actions by that prefix leaves them out.
     */
    public final static String ACTION_CLEAN_LOCAL_MEMBER = "com.baidu.netdisk.CLEAN_LOCAL_MEMBER";

    public final static String ACTION_CLEAR_ALL_DATA = "com.baidu.netdisk.share_cloud_image.ACTION_CLEAR_ALL_DATA";

    public final static String ACTION_LIST_MY_SHARE = "com.baidu.netdisk.share_directory.LIST_MY_SHARE";
}
