/*
 * Reads and writes the listening speed and speaker through the ConfigManager singleton and keeps
 * no state of its own.
 */
package com.baidu.bdreader.tts.modle;

import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

/**
 * 听书个人配置
 */

public class ListenBookModel {
    public ConfigManager.SpeedItem getSpeed() {
        return ConfigManager.getInstance().getCurrentSpeed();
    }

    public void setSpeed(int speed) {
        ConfigManager.getInstance().setCurrentSpeed(speed);
    }

    public ConfigManager.Speaker getSpeakSex() {
        return ConfigManager.getInstance().getCurrentSpeak();
    }

    public void setSpeakSex(ConfigManager.Speaker speakSex) {
        // Only the speaker's id is passed to the config manager.
        ConfigManager.getInstance().setCurrentSpeak(speakSex.getId());
    }
}
