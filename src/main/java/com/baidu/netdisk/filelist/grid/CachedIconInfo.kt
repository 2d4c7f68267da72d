/*
 * Holds two ArrayMaps from Long keys to Int values, both starting empty.
 */
package com.baidu.netdisk.filelist.grid

import android.util.ArrayMap

/**
 * 缓存图标信息内容，包含两组以 Long 为键、Int 为值的映射。
 */
class CachedIconInfo {

    val keyIndexMap = ArrayMap<Long, Int>()

    val positionMap = ArrayMap<Long, Int>()
}
