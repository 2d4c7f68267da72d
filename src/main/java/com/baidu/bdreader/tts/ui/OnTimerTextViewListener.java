/*
 * Callback that the timer dialog calls with the newly selected timer item.
 */
package com.baidu.bdreader.tts.ui;

import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

public interface OnTimerTextViewListener {
    void setTimerTextView(ConfigManager.TimerItem timerItem);
}
