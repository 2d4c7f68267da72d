/*
 * Holds the one action string that PreLoadWebDataService accepts.
 */
package com.baidu.netdisk.prepullwebdata.service;

public interface Actions {

    String PRELOAD_ACTION = "com.baidu.netdisk.prepullwebdata.service.PRE_PULL_WEB_DATA";
}
