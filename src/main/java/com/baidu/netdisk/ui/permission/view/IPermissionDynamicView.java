/*
 * Callback through which the presenter passes the permission entries to the screen.
 */
package com.baidu.netdisk.ui.permission.view;

import com.baidu.netdisk.ui.permission.model.PermissionModel;

import java.util.ArrayList;

public interface IPermissionDynamicView {

    /**
     * 展示权限列表
     */
    void showPermissions(ArrayList<PermissionModel> permissionList);

}
