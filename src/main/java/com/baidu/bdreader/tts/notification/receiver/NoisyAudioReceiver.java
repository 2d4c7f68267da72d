package com.baidu.bdreader.tts.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.bdreader.tts.controller.PlayerController;

public class NoisyAudioReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        //音频输出变化时，切换播放状态
        if (PlayerController.getInstance().isPlaying()) {
            // When output falls back to the speaker a playing book is paused and its progress
            // saved; a paused book stays paused.
            PlayerController.getInstance().playOrPause();
            PlayerController.getInstance().saveProcess();
        }
    }
}
