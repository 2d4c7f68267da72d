/*
 * Holds the action string used for the avatar-change broadcast intent.
 */
package com.baidu.netdisk.plugins.accessor.helper;

public interface AccountBroadcastParams {

    public static final String AVATAR_CHANGE_ACTION = "com.baidu.netdisk.platform.AVATAR_CHANGE";

}
