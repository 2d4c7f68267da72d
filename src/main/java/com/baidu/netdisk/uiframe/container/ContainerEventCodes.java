/*
 * Event-code constants for container messages. NO_ID (-1) is the shared "no id" marker used by
 * ContainerInfo, ContainerRegistry and event addressing.
 */
package com.baidu.netdisk.uiframe.container;

/**
 * 描述(Description): 容器事件码<br>
 */
public class ContainerEventCodes {
    /**
     * Used both as the default container id and as the empty value of event sender and target ids.
     * Containers with this id are never registered.
     */
    public static final int NO_ID = -1;

    public static final int EVENT_CODE_1000 = 1000;
    public static final int EVENT_CODE_1001 = 1001;
    public static final int EVENT_CODE_1002 = 1002;
    public static final int EVENT_CODE_1003 = 1003;
    public static final int EVENT_CODE_1004 = 1004;
    public static final int EVENT_CODE_1005 = 1005;
    public static final int EVENT_CODE_1007 = 1007;
    public static final int EVENT_CODE_1010 = 1010;
    public static final int EVENT_CODE_1012 = 1012;
    public static final int EVENT_CODE_1013 = 1013;
    public static final int EVENT_CODE_1014 = 1014;
    public static final int EVENT_CODE_1015 = 1015;
    /**
     * AbstractContainer handles this code itself. extraInt carries the target container id and
     * arg1 the value passed to View.setVisibility.
     */
    public static final int EVENT_SET_VISIBILITY = 1016;
    public static final int EVENT_CODE_1017 = 1017;
    public static final int EVENT_CODE_1018 = 1018;
    public static final int EVENT_CODE_1019 = 1019;
    public static final int EVENT_CODE_1020 = 1020;
    public static final int EVENT_CODE_1021 = 1021;
    public static final int EVENT_CODE_1023 = 1023;
}
