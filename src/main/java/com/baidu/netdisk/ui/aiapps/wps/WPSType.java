/*
 * Maps each document kind to the path segment held in param.
 */
package com.baidu.netdisk.ui.aiapps.wps;

public enum WPSType {
    DOC("/w/"), XLS("/s/"), PPT("/p/");
    public String param;

    WPSType(String param) {
        this.param = param;
    }
}
