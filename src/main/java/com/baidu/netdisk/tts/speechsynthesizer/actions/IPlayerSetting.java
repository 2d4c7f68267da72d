/*
 * Setting contract for speech rate, tone style and timer value.
 */
package com.baidu.netdisk.tts.speechsynthesizer.actions;

public interface IPlayerSetting {


    void setSpeechRate(int speed);

    void setTone(String toneStyle);

    void setTimerTime(int second);
}
