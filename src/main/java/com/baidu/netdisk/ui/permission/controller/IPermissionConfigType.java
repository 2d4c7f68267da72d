/*
 * Codes read from a model's config-from field to choose handlePermission's route.
 */
package com.baidu.netdisk.ui.permission.controller;

public interface IPermissionConfigType {

    int CONFIG_FROM_DEFAULT = 0;

    int CONFIG_FROM_COMPONENT = 1;

    int CONFIG_FROM_SYSTEM = 2;
}
