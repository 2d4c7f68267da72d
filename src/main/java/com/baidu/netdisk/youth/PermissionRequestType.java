package com.baidu.netdisk.youth;

/**
 * 权限请求类型
 */
public class PermissionRequestType {

    /**
     * 第一次请求权限
     */
    public static final int TYPE_FIRST = 0;

    /**
     * 第二次请求权限
     */
    public static final int TYPE_SECOND = 1;

    /**
     * 第三次请求权限
     */
    public static final int TYPE_THIRD = 2;
}
