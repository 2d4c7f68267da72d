/*
 * Picks the controller for a model: a fresh PermissionSettingController when its type is
 * TYPE_SPECIAL (2), otherwise, including for a null model, a fresh PermissionDynamicController.
 */
package com.baidu.netdisk.ui.permission.controller;

import com.baidu.netdisk.ui.permission.model.PermissionModel;

public class PermissionControllerFactory {

    public static PermissionDynamicController createController(PermissionModel model) {
        PermissionDynamicController dynamicController = new PermissionDynamicController();
        if (model == null) {
            return dynamicController;
        }
        int permissionType = model.getPermissionType();
        if (permissionType == IPermissionType.TYPE_SPECIAL) {
            dynamicController =  new PermissionSettingController();
        }
        return dynamicController;
    }
}
