/*
 * Keeps the custom speed in memory, starting at 1.0 and not persisted here, and maps stored floats
 * to SpeedUpRate.
 */
package com.baidu.netdisk.media.speedup

/**
 * 倍速播放的速度设置项和辅助函数，以及速度值与SpeedUpRate的对应
 */
object SpeedUpSettings {

    /**
     * 最小自定义速度
     */
    private const val MIN_CUSTOM_SPEED = 0.5f

    /**
     * 最大自定义速度
     */
    private const val MAX_CUSTOM_SPEED = 3.0f

    // 固定速度，匹配优先于自定义速度
    private const val SPEED_0_75: Float = 0.75F
    const val SPEED_NORMAL: Float = 1.0F
    private const val SPEED_1_25: Float = 1.25F
    private const val SPEED_1_5: Float = 1.5F
    private const val SPEED_2: Float = 2.0F

    // 自定义速度
    private var customSpeed: Float = SPEED_NORMAL

    fun getCustomSpeed(): Float {
        return customSpeed
    }

    fun setCustomSpeed(customSpeed: Float) {
        this.customSpeed = customSpeed
    }

    fun getCurrentCustomSpeed(): Float {
        return customSpeed
    }

    /**
     * Both setters write the same field, and both getters read it.
     */
    fun setCustomSpeedValue(customSpeed: Float) {
        this.customSpeed = customSpeed
    }

    /**
     * Fixed speeds are matched first, by exact float equality. Any other value in 0.5..3.0
     * inclusive gives CUSTOM, so 1.75 gives CUSTOM and 4.0 gives NORMAL. The value is not stored,
     * so CUSTOM then reports whatever customSpeed holds.
     */
    fun fromValue(value: Float): SpeedUpRate {
        return when (value) {
            SPEED_0_75 -> SpeedUpRate.ZERO_POINT_SEVEN_FIVE
            SPEED_NORMAL -> SpeedUpRate.NORMAL
            SPEED_1_25 -> SpeedUpRate.ONE_POINT_TWO_FIVE
            SPEED_1_5 -> SpeedUpRate.ONE_POINT_FIVE
            SPEED_2 -> SpeedUpRate.DOUBLE
            in MIN_CUSTOM_SPEED..MAX_CUSTOM_SPEED -> {
                SpeedUpRate.CUSTOM
            }

            else -> SpeedUpRate.NORMAL
        }
    }
}
