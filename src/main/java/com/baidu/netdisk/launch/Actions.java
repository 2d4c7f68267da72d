/*
 * Declares four launch action names as interface constants, which are implicitly public, static
 * and final.
 */
package com.baidu.netdisk.launch;

public interface Actions {

    String ACTION_VIEW_MAIN = "com.baidu.netdisk.action.VIEW_MAIN";

    String ACTION_VIEW_BACKUP_CENTER = "com.baidu.netdisk.action.VIEW_BACKUP_CENTER";

    String ACTION_SYNC = "com.baidu.netdisk.action.SYNC";

    String ACTION_BACKUP = "com.baidu.netdisk.action.BACKUP";

}
