package com.baidu.netdisk.filelist.view

/**
 * Hears the list being pulled past the refresh distance to its "second floor".
 */
interface SecondFloorListener {
    fun onSecondFloorOpened()
}
