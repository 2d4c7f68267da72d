package com.baidu.netdisk.media.speedup

enum class SpeedUpRate(val value: Float) {
    ZERO_POINT_SEVEN_FIVE(0.75F),
    NORMAL(1.0F),
    ONE_POINT_TWO_FIVE(1.25F),
    ONE_POINT_FIVE(1.5F),
    DOUBLE(2.0F),
    TRIPLE(3.0F),
    /**
     * CUSTOM's value is read once when the enum loads, while getSpeed reads the current custom
     * speed. For example, after setCustomSpeed(1.75f) only getSpeed returns 1.75.
     */
    CUSTOM(SpeedUpSettings.getCustomSpeed()) {
        override fun getSpeed(): Float {
            return SpeedUpSettings.getCustomSpeed()
        }
    };

    open fun getSpeed(): Float {
        return value
    }
}
