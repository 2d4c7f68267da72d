/*
 * Returns reading-aloud constants: the String getters return speaker ids, the type
 * TTSPlayerProviderGen.setSpeakerId takes, and the int getters return timer values, the type
 * setSleepTimer takes.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.bdreader.main.provider.TTSConstantsProvider")
public interface TTSConstantsProviderGen {
    int getTimerCurrentChapter();

    int getTimerCloseValue();

    String getSpeakerIdKongFuBoy();

    String getSpeakerIdCityGirl();

    String getSpeakerIdMagneticMale();

    String getSpeakerIdChild();

    String getSpeakerIdMagneticWoman();
}
