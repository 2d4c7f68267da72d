/*
 * Base for the speed strategies: an in-memory speed slot plus abstract persistence. setSpeed does
 * not call saveSpeed.
 */
package com.baidu.netdisk.media.speedup

/**
 * 保存速度以及读取速度
 */
sealed class SpeedStore {

    private var speed: SpeedUpRate? = null

    fun setSpeed(speed: SpeedUpRate) {
        this.speed = speed
    }

    fun getSpeed(): SpeedUpRate? {
        return speed
    }

    abstract fun saveSpeed(speed: SpeedUpRate)
    abstract fun loadSpeed(): SpeedUpRate

}
