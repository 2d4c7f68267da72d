/*
 * Receives choices from the speech menu: speed by list position, voice, sleep timer, chapter
 * navigation, and play/pause with its ImageView. It also receives exit and changes in menu
 * visibility.
 */
package com.baidu.bdreader.tts.listenr;

import android.widget.ImageView;

import com.baidu.bdreader.manager.ICallback;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

public interface OnSelectedListener {
        void onSpeedChange(int position, ICallback iCallback);
        void onVoiceChange(ConfigManager.Speaker speaker, ICallback iCallback);
        void onSleepChange(ConfigManager.TimerItem time);

        void onPreChapter();
        void onNextChapter();
        void onPlayOrPause( ImageView imagePlay );
        void onExitListen();

    void onMenuVisibilityChange(boolean isMenuShow);

}
