package com.baidu.netdisk.open;

/**
 * <br>
 * Actions available via API of NetDisk
 */
public interface Actions {

    /**
     * Start upload via NetDisk
     */
    String ACTION_UPLOAD = "com.baidu.netdisk.action.UPLOAD";

    /**
     * Start download via NetDisk
     */
    String ACTION_DOWNLOAD = "com.baidu.netdisk.action.DOWNLOAD";

    /**
     * Query upload task via NetDisk
     */
    String ACTION_QUERY_UPLOAD = "com.baidu.netdisk.action.QUERY_UPLOAD";

    /**
     * Get dlink from NetDisk
     */
    String ACTION_GET_DLINK = "com.baidu.netdisk.action.GET_DLINK";

    /**
     * Start backup via NetDisk
     */
    String ACTION_BACK_UP = "com.baidu.netdisk.action.BACK_UP";

    /**
     * Start synchronization via NetDisk
     */
    String ACTION_SYNCHRONIZE = "com.baidu.netdisk.action.SYNCHRONIZE";

    /**
     * Enter backup center of NetDisk
     */
    String ACTION_ENTER_BACKUP_CENTER = "com.baidu.netdisk.action.ENTER_BACKUP_CENTER";

    /**
     * Preview via NetDisk
     */
    String ACTION_PREVIEW = "com.baidu.netdisk.action.PREVIEW";

    /**
     * Query preview status via NetDisk
     */
    String ACTION_QUERY_PREVIEW = "com.baidu.netdisk.action.QUERY_PREVIEW";


    /**
     * Query download via NetDisk
     */
    String ACTION_QUERY_DOWNLOAD = "com.baidu.netdisk.action.QUERY_DOWNLOAD";


}
