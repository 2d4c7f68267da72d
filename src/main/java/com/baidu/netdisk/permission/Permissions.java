package com.baidu.netdisk.permission;

import com.baidu.netdisk.platform.UserSession;

/**
 * The app's own permissions.
 */
public class Permissions {

    /**
     * Guards the app's account broadcasts (login, logout, file operations): only this app's
     * receivers get them.
     */
    public static final String BROADCAST_PERMISSION = UserSession.PERMISSION_BROADCAST;
}
