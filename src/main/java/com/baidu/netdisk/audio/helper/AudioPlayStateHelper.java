/*
 * Announces play-service state changes inside the app. Each send method broadcasts an Intent
 * carrying one of the three action strings through LocalBroadcastManager, so only receivers
 * registered in the same process with that LocalBroadcastManager and a matching action filter get
 * it.
 */
package com.baidu.netdisk.audio.helper;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Description : 播放绑定状态改变帮助类.
 */
public class AudioPlayStateHelper {

    public static final String ACTION_BIND_PLAY_SERVICE = "com.baidu.netdisk.action.ACTION_BIND_PLAY_SERVICE";

    public static final String ACTION_UNBIND_PLAY_SERVICE = "com.baidu.netdisk.action.ACTION_UNBIND_PLAY_SERVICE";

    public static final String ACTION_PLAYING_EMPTY_SERVICE = "com.baidu.netdisk.action.ACTION_PLAYING_EMPTY_SERVICE";

    public static void sendBindPlayService(Context context) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_BIND_PLAY_SERVICE));
    }

    public static void sendUnbindPlayService(Context context) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_UNBIND_PLAY_SERVICE));
    }

    public static void sendPlayingEmptyService(Context context) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_PLAYING_EMPTY_SERVICE));
    }
}
