/*
 * Stores the playback speed as a float under the audio player key. It reads the value back through
 * SpeedUpSettings.fromValue and falls back to 1.0 (NORMAL) when nothing is stored.
 */
package com.baidu.netdisk.media.speedup

import com.baidu.netdisk.config.AppConfig4

class VipSpeedUpStrategy : SpeedStore() {

    override fun saveSpeed(speed: SpeedUpRate) {
        AppConfig4.getInstance().putFloat("audio_player_last_speed", speed.getSpeed())
    }

    override fun loadSpeed(): SpeedUpRate {
        return SpeedUpSettings.fromValue(
            AppConfig4.getInstance().getFloat("audio_player_last_speed", SpeedUpSettings.SPEED_NORMAL)
        )
    }

}
