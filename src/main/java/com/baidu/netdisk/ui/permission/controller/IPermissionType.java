/*
 * Permission type codes; the factory gives TYPE_SPECIAL its own controller.
 */
package com.baidu.netdisk.ui.permission.controller;

public interface IPermissionType {

    int TYPE_DEFAULT = 0;

    int TYPE_NORMAL = 1;

    int TYPE_SPECIAL = 2;

    int TYPE_ADVANCED = 3;

    int TYPE_EXTENDED = 4;
}
