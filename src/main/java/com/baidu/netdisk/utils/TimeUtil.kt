package com.baidu.netdisk.utils

import java.util.Locale

/**
 * Play-position texts of the video marks.
 */
object TimeUtil {

    /**
     * A position in seconds as the marks' time text, "HH:mm:ss" (3723 gives "01:02:03"), the form
     * VideoMark.markSecondTime reads back.
     */
    @JvmStatic
    fun formatTimeToString(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
