/*
 * Intent extra keys that ActivityActionService reads to build job arguments.
 */
package com.baidu.netdisk.onlineactivity.service;

public interface Extras {
    String TASK_ID = "task_id";
    String TASK_STATUS = "task_status";
    String ACTIVITY_ID = "activity_id";
    String POPUP_STATUS = "popup_status";
}
