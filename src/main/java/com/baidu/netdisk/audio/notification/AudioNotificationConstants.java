/*
 * Shared names for the audio notification: the log tag, the two theme modes
 * NotificationThemeHelper chooses between, and the six intent actions that the host registers its
 * receiver for and the broadcast receiver dispatches on.
 */
package com.baidu.netdisk.audio.notification;

public class AudioNotificationConstants {

    public static final String TAG = "AudioControl";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    public static final String ACTION_CLICK_PANEL = "com.baidu.netdisk.action.click.panel";
    public static final String ACTION_CLICK_CLOSE = "com.baidu.netdisk.action.click.close";
    public static final String ACTION_CLICK_PREVIOUS = "com.baidu.netdisk.action.click.previous";
    public static final String ACTION_CLICK_NEXT = "com.baidu.netdisk.action.click.next";
    public static final String ACTION_CLICK_PLAY = "com.baidu.netdisk.action.click.play";
    public static final String ACTION_CLICK_PAUSE = "com.baidu.netdisk.action.click.pause";

}
