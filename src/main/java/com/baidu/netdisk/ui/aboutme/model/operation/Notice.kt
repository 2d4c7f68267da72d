package com.baidu.netdisk.ui.aboutme.model.operation

data class Notice constructor(
    val disappearType: Int,
    val type: Int,
    val text: String,
    val startTime: Long,
    val endTime: Long,
    val clickTime: Long
) {
    // Type 0 shows while inside the time window; type 1 also hides once clicked within it.
    fun isDisplayable(): Boolean {
        // Convert to seconds because the window bounds are compared in this unit.
        val currentTime: Long = System.currentTimeMillis() / 1000
        // Both ends are exclusive: start 100 and end 200 accept 101 through 199.
        val isInShowRange = currentTime in startTime + 1 until endTime
        val isAlreadyClicked = clickTime in startTime + 1 until endTime

        return when (disappearType) {
            0 -> isInShowRange
            1 -> !isAlreadyClicked && isInShowRange
            else -> false
        }
    }
}
