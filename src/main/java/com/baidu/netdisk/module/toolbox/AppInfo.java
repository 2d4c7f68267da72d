package com.baidu.netdisk.module.toolbox;

/**
 * An app in the image tools area: its id (Integer.MAX_VALUE for the entry that opens the app
 * list) and its package.
 */
public class AppInfo {

    public int appId;

    public String packageName;
}
