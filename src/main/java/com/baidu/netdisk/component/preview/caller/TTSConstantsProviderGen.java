/*
 * Declares getters for speaker id Strings and for two int timer values. The @Caller value names
 * the provider class that supplies them.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.TTSConstantsProvider")
public interface TTSConstantsProviderGen {

    String getSpeakerIdChild();

    String getSpeakerIdCityGirl();

    String getSpeakerIdKongFuBoy();

    String getSpeakerIdMagneticMale();

    String getSpeakerIdMagneticWoman();

    int getTimerCloseValue();

    int getTimerCurrentChapter();
}
